import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

//Arranca Biblia en MicroEmulator sin ventana y actua como el usuario: lee la pantalla y pulsa comandos
public class Telefono {
	public Biblia biblia;

	public Telefono() throws Exception {
		//Las variables estaticas duran lo que la JVM; en el telefono cada arranque las crea de nuevo
		Biblia.base = "";
		Biblia.libroLeido = "";
		Biblia.buscado = "";
		Biblia.brTodo = false;
		Biblia.testamentoSelecAnt = -1;
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Biblia"});
		biblia = (Biblia) MIDletBridge.getCurrentMIDlet();
		espera();
	}

	//Espera a que el telefono atienda los cambios de pantalla pendientes
	public void espera() throws InterruptedException {
		if (MIDletBridge.getMIDletContext(biblia) == null) return;//Ya salio
		final CountDownLatch listo = new CountDownLatch(1);
		Display.getDisplay(biblia).callSerially(new Runnable() {
			public void run() {
				listo.countDown();
			}
		});
		listo.await(10, TimeUnit.SECONDS);
	}

	public Displayable actual() {
		return Display.getDisplay(biblia).getCurrent();
	}

	//Lee un campo privado de la pantalla o del MIDlet
	public static Object campo(Object objeto, String nombre) throws Exception {
		Class clase = objeto.getClass();
		while (true) {
			try {
				Field f = clase.getDeclaredField(nombre);
				f.setAccessible(true);
				return f.get(objeto);
			} catch (NoSuchFieldException e) {
				clase = clase.getSuperclass();
				if (clase == null) throw e;
			}
		}
	}

	//Pulsa Ok en la pantalla de inicio para llegar al formulario principal
	public void entra() throws Exception {
		pulsa(campo(actual(), "ok"));
	}

	//Texto que muestra el formulario principal
	public String texto() {
		return ((StringItem) ((Form) actual()).get(0)).getText();
	}

	//Cadenas de la lista en pantalla
	public java.util.List lista() {
		java.util.List cadenas = new ArrayList();
		List l = (List) actual();
		for (int i = 0; i < l.size(); i++) cadenas.add(l.getString(i));
		return cadenas;
	}

	//Escribe en la caja de texto o en el campo n del formulario en pantalla
	public void escribe(int n, String cadena) {
		if (actual() instanceof TextBox) ((TextBox) actual()).setString(cadena);
		else ((TextField) ((Form) actual()).get(n)).setString(cadena);
	}

	//Marca una linea de la lista en pantalla
	public void marca(String cadena) {
		((List) actual()).setSelectedIndex(lista().indexOf(cadena), true);
	}

	//Selecciona una linea de la lista en pantalla como lo hace el telefono
	public void selecciona(String cadena) throws Exception {
		marca(cadena);
		pulsa(List.SELECT_COMMAND);
	}

	//Busqueda directa: escribe la cita y pulsa Aceptar
	public String busca(String cita) throws Exception {
		pulsa("buscar");
		escribe(0, cita);
		pulsa("aceptar");
		return texto();
	}

	//La alerta se cierra sola; espera a la pantalla que sigue
	public void esperaAlerta() throws Exception {
		for (int i = 0; i < 100 && actual() instanceof Alert; i++) Thread.sleep(50);
		espera();
	}

	//Pulsa un comando de Biblia (por el nombre de su campo) o uno dado, en la pantalla actual
	public void pulsa(Object comando) throws Exception {
		Command cm = comando instanceof Command ? (Command) comando : (Command) campo(biblia, (String) comando);
		Displayable d = actual();
		((CommandListener) campo(d, "listener")).commandAction(cm, d);
		espera();
	}
}
