/*
 * Unit checks on Util's citation parsing and text lookup. The setup clears Biblia.libroLeido,
 * since static fields keep their values across tests in the same JVM.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

//Reglas de Util que las busquedas del telefono no recorren
public class UtilTest {
	private Util util = new Util();

	@Before
	public void limpia() {
		Biblia.libroLeido = "";
	}

	@Test
	public void interpretaSinEspacioTrasLaComa() {
		// No space after the comma still parses, giving one line that ends with a newline.
		assertEquals("Juan 3:16 Texto de muestra de Juan, capítulo 3, versículo 16.\n", util.interpreta("juan,3:16"));
	}

	@Test
	public void rangoOmiteLosVersiculosQueNoEstan() {
		String base = util.leeArchivo("/biblia/juan, 3.txt");
		// A range past the chapter's end returns only the verses present, with no "No se" message.
		String texto = util.encuentra(base, "Juan 3:17-20");
		assertTrue(texto.startsWith("Juan 3:17 "));
		assertEquals(2, texto.split("\n").length);
		assertEquals(-1, texto.indexOf("No se"));
	}

	@Test
	public void obtenFinSeDetieneEnElPrimerHueco() {
		// Verse lines here end with "~" before the newline.
		String base = "Tito 1:1 a~\nTito 1:2 b~\nTito 1:4 c~\n";
		// Counting stops at the first missing verse: 1:1 and 1:2 exist and 1:3 does not, so "2"
		// even though 1:4 exists; an absent chapter gives "0".
		assertEquals("2", util.obtenFin(base, "Tito 1"));
		assertEquals("0", util.obtenFin(base, "Tito 2"));
		assertEquals("", util.encuentra(base, "Tito 2"));
	}

	@Test
	public void obtenVersiculoDesdeUnRangoYUnCapitulo() {
		// For 16-18 the next verse is 19 and the previous is 17; the next chapter starts at verse
		// 1; a chapter-only citation comes back unchanged.
		assertEquals("Juan, 3:19", util.obtenVersiculo("Juan, 3:16-18", Biblia.PARM_VERSICULO, Biblia.PARM_SIGUIENTE));
		assertEquals("Juan, 3:17", util.obtenVersiculo("Juan, 3:16-18", Biblia.PARM_VERSICULO, Biblia.PARM_ANTERIOR));
		assertEquals("Juan, 4:1", util.obtenVersiculo("Juan, 3:16-18", Biblia.PARM_CAPITULO, Biblia.PARM_SIGUIENTE));
		assertEquals("Juan, 3", util.obtenVersiculo("Juan, 3", Biblia.PARM_VERSICULO, Biblia.PARM_SIGUIENTE));
	}
}
