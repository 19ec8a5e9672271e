/*
 * Exercises Bd on the emulator's in-memory record store "prueba", which the setup fills with three
 * citations before each test. Each test finds a record id with obtenId from its text, then reads,
 * changes or deletes through that id, or closes the store first.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

//Reglas de Bd sobre el Record Store del telefono
public class BdTest {
	private Bd bd = new Bd();
	private RecordStore rs;

	@Before
	public void abre() throws Exception {
		// Starting the emulator with the memory record-store option gives each test a store
		// holding only the three records written below.
		new Telefono();
		rs = bd.abrirRecordStore(null, "prueba");
		bd.escribirRegistro(rs, "Juan, 3:16");
		bd.escribirRegistro(rs, "Génesis, 1:1");
		bd.escribirRegistro(rs, "Tito, 1:1");
	}

	@Test
	public void obtenIdEncuentraElRegistroPorSuTexto() {
		int id = bd.obtenId(rs, "Génesis, 1:1");
		assertEquals("Génesis, 1:1", bd.obtenRegistro(rs, id));
		assertEquals("Tito, 1:1", bd.obtenRegistro(rs, bd.obtenId(rs, "Tito, 1:1")));
	}

	@Test
	public void modificaYEliminaUnRegistro() throws Exception {
		int id = bd.obtenId(rs, "Juan, 3:16");
		bd.modificaRegistro(rs, id, "Éxodo, 1:1");
		assertEquals("Éxodo, 1:1", bd.obtenRegistro(rs, id));
		bd.eliminarRegistro(rs, id);
		assertEquals(2, rs.getNumRecords());
		// Reading a deleted id yields an empty string, and the deleted text no longer shows in
		// obtenCitas.
		assertEquals("", bd.obtenRegistro(rs, id));
		assertFalse(Arrays.asList(bd.obtenCitas(rs)).contains("Éxodo, 1:1"));
	}

	@Test
	public void conElRecordStoreCerradoNoHayCitas() {
		bd.cierraRecordStore(rs);
		// Once the store is closed, obtenCitas returns null while obtenRegistro still returns an
		// empty string.
		assertNull(bd.obtenCitas(rs));
		assertEquals("", bd.obtenRegistro(rs, 1));
	}
}
