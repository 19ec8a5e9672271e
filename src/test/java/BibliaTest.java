/*
 * Drives the Biblia MIDlet through Telefono, which presses commands by field name and reads the
 * current screen. It covers the start screen, credits, the saved-citation list (add, edit, delete
 * one, delete all) and exit. Each test builds a new Telefono, which resets Biblia's static fields
 * and starts the emulator again with the in-memory record store. After every press Telefono waits
 * for pending screen changes, so each assertion sees the screen that results.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

//Pantalla de inicio, creditos, citas guardadas y salida, como los usa la persona en el telefono
public class BibliaTest {
	private Telefono t;

	@Before
	public void arranca() throws Exception {
		t = new Telefono();
	}

	@Test
	public void inicioMuestraPrincipalYOkLlevaALaBiblia() throws Exception {
		assertTrue(t.actual() instanceof Principal);
		t.entra();
		assertEquals("gBiblia", t.actual().getTitle());
		assertTrue(t.texto().indexOf("Reina Valera 1960") >= 0);
	}

	@Test
	public void creditosYRegreso() throws Exception {
		t.entra();
		t.pulsa("acerca");
		assertTrue(t.actual() instanceof Acerca);
		// The credits screen's "ok" command is read from the Acerca screen itself, because pulsa
		// looks up string names only on the MIDlet.
		t.pulsa(Telefono.campo(t.actual(), "ok"));
		assertEquals("gBiblia", t.actual().getTitle());
	}

	/**
	 * Opens the add form, writes into its text box and saves; with non-empty text this returns to
	 * the citation list.
	 */
	private void agrega(String cita) throws Exception {
		t.pulsa("agregarCita");
		t.escribe(0, cita);
		t.pulsa("guardarCita");
	}

	@Test
	public void agregaYEditaCitas() throws Exception {
		t.entra();
		t.pulsa("citas");
		assertEquals(0, t.lista().size());
		agrega("Juan, 3:16");
		agrega("Génesis, 1:1");
		assertTrue(t.lista().contains("Juan, 3:16"));
		assertTrue(t.lista().contains("Génesis, 1:1"));
		//Guardar sin texto no graba nada y deja el formulario
		agrega("");
		assertEquals("Agregar Cita", t.actual().getTitle());
		t.pulsa("regresaraCitas");
		assertEquals(2, t.lista().size());
		//Editar cambia la cita seleccionada
		t.marca("Juan, 3:16");
		t.pulsa("modificarCita");
		t.escribe(0, "Juan, 3:17");
		t.pulsa("modificaCita");
		assertEquals(2, t.lista().size());
		assertTrue(t.lista().contains("Juan, 3:17"));
		assertFalse(t.lista().contains("Juan, 3:16"));
		t.pulsa("regresar");
		assertEquals("gBiblia", t.actual().getTitle());
	}

	@Test
	public void borraCitas() throws Exception {
		t.entra();
		t.pulsa("citas");
		agrega("Juan, 3:16");
		agrega("Tito, 1:1");
		agrega("Éxodo, 1:1");
		t.marca("Tito, 1:1");
		t.pulsa("eliminarCita");
		// The confirmation alert names the selected citation, and answering cmNo leaves all three
		// entries.
		assertEquals("¿Está seguro de borrar Tito, 1:1?", ((Alert) t.actual()).getString());
		t.pulsa("cmNo");
		assertEquals(3, t.lista().size());
		t.marca("Tito, 1:1");
		t.pulsa("eliminarCita");
		t.pulsa("cmSi");
		assertEquals(2, t.lista().size());
		assertFalse(t.lista().contains("Tito, 1:1"));
		//Una cita que dice "todo" se borra sola
		agrega("todo");
		t.marca("todo");
		t.pulsa("eliminarCita");
		t.pulsa("cmSi");
		assertEquals(2, t.lista().size());
		t.pulsa("eliminaTodo");
		t.pulsa("cmSi");
		assertEquals(0, t.lista().size());
		//La lista vacia sigue guardando en el Record Store nuevo
		agrega("Juan, 3:16");
		assertEquals(1, t.lista().size());
	}

	@Test
	public void salirCierraElRecordStoreYAvisaAlTelefono() throws Exception {
		t.entra();
		// The private store is taken before exiting, so afterwards getNumRecords throwing
		// RecordStoreNotOpenException proves the store was closed.
		RecordStore rs = (RecordStore) Telefono.campo(t.biblia, "rs");
		t.pulsa("salir");
		// A null context means the emulator no longer holds this MIDlet; Telefono.espera uses the
		// same check to skip waiting.
		assertNull(MIDletBridge.getMIDletContext(t.biblia));
		try {
			rs.getNumRecords();
			fail("El Record Store sigue abierto");
		} catch (RecordStoreNotOpenException e) {
		}
		//Salir desde la pantalla de inicio
		t = new Telefono();
		t.pulsa(Telefono.campo(t.actual(), "salir"));
		assertNull(MIDletBridge.getMIDletContext(t.biblia));
	}
}
