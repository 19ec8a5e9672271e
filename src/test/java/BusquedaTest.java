/*
 * Checks reading the Bible text from the main gBiblia form: direct search by typed citation,
 * one-letter shortcuts, error messages, search through testament and book lists, verse and chapter
 * navigation, clearing, and saving citations from both kinds of search. Every test starts on the
 * main form. Results are read as the text of the form's first item, with one verse per line, each
 * line beginning "Book chapter:verse ".
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

//Lectura de la Biblia en el telefono: busquedas, navegacion, limpiar y citas desde las busquedas
public class BusquedaTest {
	private Telefono t;

	@Before
	public void arranca() throws Exception {
		t = new Telefono();
		t.entra();
	}

	/**
	 * split drops trailing empty strings, so text ending in a newline still counts one per verse:
	 * "a\nb\n" gives 2.
	 */
	private static int versiculos(String texto) {
		return texto.split("\n").length;
	}

	@Test
	public void buscarDirectoUnVersiculoUnRangoYUnCapitulo() throws Exception {
		// Lowercase "juan" still matches, and a single verse comes back as exactly one line.
		String texto = t.busca("juan, 3:16");
		assertTrue(texto.startsWith("Juan 3:16 "));
		assertEquals(1, versiculos(texto));
		texto = t.busca("Juan, 3:16-18");
		assertTrue(texto.startsWith("Juan 3:16 "));
		assertTrue(texto.indexOf("Juan 3:18 ") > 0);
		assertEquals(3, versiculos(texto));
		texto = t.busca("Juan, 3");
		assertTrue(texto.startsWith("Juan 3:1 "));
		// A chapter-only citation returns the whole chapter from verse 1; eighteen lines matches
		// UtilTest, where 3:17-20 yields only two verses.
		assertEquals(18, versiculos(texto));
	}

	@Test
	public void buscarDirectoAtajos() throws Exception {
		// Each pair maps a shortcut letter to a book; the search shows its 1:1, and reopening
		// "buscar" shows the box filled with the full "Book, 1:1".
		String[][] atajos = {{"G", "Génesis"}, {"E", "Éxodo"}, {"F", "Filemón"}, {"T", "Tito"}};
		for (int i = 0; i < atajos.length; i++) {
			assertTrue(t.busca(atajos[i][0]).startsWith(atajos[i][1] + " 1:1 "));
			t.pulsa("buscar");
			assertEquals(atajos[i][1] + ", 1:1", ((TextBox) t.actual()).getString());
			t.pulsa("regresar");
		}
	}

	@Test
	public void buscarDirectoErrores() throws Exception {
		// A missing comma and a missing chapter both produce messages that begin with "Cita
		// Inválida".
		assertTrue(t.busca("Juan 3:16").startsWith("Cita Inválida, Ponga una coma"));
		assertTrue(t.busca("Juan,").startsWith("Cita Inválida, Falta el Capitulo"));
		assertEquals("No se encontró Juan 3:40", t.busca("Juan, 3:40"));
		// The unknown book is echoed in lowercase, and after all these errors the main form stays
		// on screen.
		assertEquals("No se encontró el libro marcos", t.busca("Marcos, 1:1"));
		assertEquals("gBiblia", t.actual().getTitle());
	}

	@Test
	public void buscarPorListasYRegresar() throws Exception {
		t.pulsa("buscarBasico");
		t.pulsa("regresar");
		assertEquals("gBiblia", t.actual().getTitle());
		t.pulsa("buscarBasico");
		t.selecciona("Nuevo Testamento");
		// regresarB goes back from the book list to the testament list; later regresarB2 goes back
		// from the verse form to the book list.
		t.pulsa("regresarB");
		assertTrue(t.lista().contains("Nuevo Testamento"));
		t.selecciona("Nuevo Testamento");
		t.selecciona("Juan");
		assertEquals("Juan", t.actual().getTitle());
		t.pulsa("regresarB2");
		assertTrue(t.lista().contains("Apocalipsis"));
		t.selecciona("Juan");
		// The form fields are, in order, the chapter, the first verse and the last verse, so 3,
		// 16, 18 gives three lines.
		t.escribe(0, "3");
		t.escribe(1, "16");
		t.escribe(2, "18");
		t.pulsa("aceptarB");
		String texto = t.texto();
		assertTrue(texto.startsWith("Juan 3:16 "));
		assertEquals(3, versiculos(texto));
		//Un libro del Antiguo Testamento cuyo nombre empieza con numero
		t.pulsa("buscarBasico");
		t.selecciona("Antiguo Testamento");
		t.selecciona("1 Samuel");
		t.escribe(0, "1");
		// With both verse fields empty, chapter 1 is still shown starting at verse 1.
		t.escribe(1, "");
		t.escribe(2, "");
		t.pulsa("aceptarB");
		assertTrue(t.texto().startsWith("1 Samuel 1:1 "));
	}

	@Test
	public void navegaPorVersiculosYCapitulos() throws Exception {
		t.busca("G");
		t.pulsa("sigVersiculo");
		assertTrue(t.texto().startsWith("Génesis 1:2 "));
		t.pulsa("antVersiculo");
		// Two steps back from 1:2 still end on 1:1, so stepping back from the first verse stays
		// there; antCapitulo behaves the same from chapter 2.
		t.pulsa("antVersiculo");
		assertTrue(t.texto().startsWith("Génesis 1:1 "));
		t.pulsa("sigCapitulo");
		assertTrue(t.texto().startsWith("Génesis 2:1 "));
		t.pulsa("antCapitulo");
		t.pulsa("antCapitulo");
		assertTrue(t.texto().startsWith("Génesis 1:1 "));
	}

	@Test
	public void limpiarPantalla() throws Exception {
		t.busca("T");
		t.pulsa("limpiar");
		assertEquals("gBiblia", t.actual().getTitle());
		assertTrue(t.texto().indexOf("Reina Valera 1960") >= 0);
	}

	@Test
	public void guardarEnCitasDesdeAmbasBusquedas() throws Exception {
		t.pulsa("buscar");
		// Pressed with no citation typed, guardarEnCitas opens a text box; pressing it again after
		// typing saves the citation.
		t.pulsa("guardarEnCitas");
		assertTrue(t.actual() instanceof TextBox);
		t.escribe(0, "Juan, 3:16");
		t.pulsa("guardarEnCitas");
		assertEquals("Cita Guardada", ((Alert) t.actual()).getString());
		// The alert closes by itself; esperaAlerta polls up to 100 times at 50 ms, about 5
		// seconds, before waiting.
		t.esperaAlerta();
		assertEquals("Citas Biblicas", t.actual().getTitle());
		assertTrue(t.lista().contains("Juan, 3:16"));
		t.pulsa("regresar");
		t.pulsa("buscarBasico");
		t.selecciona("Nuevo Testamento");
		t.selecciona("Tito");
		t.escribe(0, "1");
		t.escribe(1, "2");
		// From the book form, chapter 1 verse 2 is saved as "Tito, 1:2", and the list of two shows
		// both saves kept.
		t.pulsa("guardarEnCitasB");
		assertEquals("Cita Guardada", ((Alert) t.actual()).getString());
		t.esperaAlerta();
		assertTrue(t.lista().contains("Tito, 1:2"));
		assertEquals(2, t.lista().size());
	}

	@Test
	public void irACita() throws Exception {
		t.pulsa("citas");
		t.pulsa("agregarCita");
		t.escribe(0, "Juan, 3:17-18");
		t.pulsa("guardarCita");
		t.marca("Juan, 3:17-18");
		// Going to a saved range shows exactly its two verses, 17 and 18.
		t.pulsa("iraCita");
		assertTrue(t.texto().startsWith("Juan 3:17 "));
		assertEquals(2, versiculos(t.texto()));
	}
}
