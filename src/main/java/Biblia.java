import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

//Clase Principal - Aqui se manejan todos los elementos y se controlan los eventos de los comandos generados
public class Biblia extends MIDlet implements CommandListener {

	//Inicio de variables globales
	public static String base = "";
	public static String libroLeido = "";//Variable para contener el libro actual
	public static String buscado = "";//Variable para contener la última cita buscada
	public static boolean brTodo = false;//Variable para indicar si se eliminan todas las citas
	/**
	 * The search kind and direction share the values 1 and 2; they are told apart only by argument
	 * position in obtenVersiculo.
	 */
	public static int PARM_VERSICULO = 2;//Constante para buscar por versiculo
	public static int PARM_CAPITULO = 1;//Constante para buscar por capitulo
	public static int PARM_SIGUIENTE = 1;//Constante para indicar que se busca el registro siguiente
	public static int PARM_ANTERIOR = 2;//Constante para indicar que se busca el registro anterior
	public static int testamentoSelec;
	/**
	 * -1 matches no list index, so the first selection always builds the book list.
	 */
	public static int testamentoSelecAnt = -1;
	/**
	 * Record ids start at 1, so 0 here and in IniciaAgregarCita means adding a new cita rather
	 * than editing.
	 */
	private int idMod = 0;//Variable para contener el id de la cita a modificar
	//Elementos para la interfaz grafica
	private Display pantalla;
	private Principal canvas;
	private Acerca pAcerca;
	private Form forma;
	private Form fBuscar;
	private Form fAgregarCita;
	//Comandos
	private Command salir;
	private Command buscar;
	private Command citas;
	private Command buscarBasico;
	private Command acerca;
	private Command limpiar;
	private Command iraCita;
	private Command agregarCita;
	private Command guardarCita;
	private Command regresaraCitas;
	private Command eliminarCita;
	private Command eliminaTodo;
	private Command cmSi;
	private Command cmNo;
	private Command modificarCita;
	private Command modificaCita;	
	private Command sigVersiculo;
	private Command sigCapitulo;
	private Command antVersiculo;
	private Command antCapitulo;
	private Command guardarEnCitas;
	private Command guardarEnCitasB;
	//Elementos de busqueda básica
	private TextField tCapitulo;
	private TextField tVersiculo;
	private TextField tHastaVersiculo;
	private TextField tCita;
	private List libroSel;
	private List testamentoSel;
	private List lCitas;
	private Util util = new Util();
	private String libroSelec = "";
	//Variables para el manejo del Record Store
	private RecordStore rs;
	private Bd bd = new Bd();
	//Variables para la ventana de dialogo
	private Alert alertaBorrarCita;
	private Alert alertaNoLibro;
	private Command regresar;
	private Command regresarB;
	private Command regresarB2;
	private Command aceptar;
	private Command aceptarB;
	private TextBox tBuscar;
	
	
	//Constructor de la clase principal
	public Biblia() throws IOException{
		//Inicializa objetos
		pantalla = Display.getDisplay(this);
		canvas = new Principal(this);
		canvas.setFullScreenMode(false);
		//Inicia el Record Store
		rs = bd.abrirRecordStore(rs,"biblia");
		//Inicializa el formulario principal
		forma = new Form("Biblia");
		//Inicializar comandos (Nombre del comando, tipo del comando, prioridad)
		buscarBasico = new Command("Buscar",Command.SCREEN,1);
		buscar = new Command("Buscar Directo",Command.SCREEN,1);
		sigVersiculo = new Command("Versiculo Siguiente",Command.SCREEN,1);
		sigCapitulo = new Command("Capitulo Siguiente",Command.SCREEN,1);
		antVersiculo = new Command("Versiculo Anterior",Command.SCREEN,1);
		antCapitulo = new Command("Capitulo Anterior",Command.SCREEN,1);
		
		citas = new Command("Citas Bíblicas",Command.SCREEN,1);
		limpiar = new Command("Limpiar Pantalla",Command.SCREEN,1);
		acerca = new Command("Créditos",Command.SCREEN,1);
		salir = new Command("Salir",Command.EXIT,1);
		aceptar = new Command("Aceptar",Command.OK,1);
		guardarEnCitas = new Command("Guardar en Citas",Command.OK,2);
		regresar = new Command("Regresar",Command.BACK,3);

		//Definir los textos de la cajas de texto
		tBuscar = new TextBox("Buscar:","",50,TextField.ANY);//Inicializa la caja de texto
		tBuscar.addCommand(aceptar);//Inicializa el comando de la caja de texto
		tBuscar.addCommand(guardarEnCitas);//Inicializa el comando de guardar en citas
		tBuscar.addCommand(regresar);//Inicializa el comando de regresar
		regresarB = new Command("Regresar",Command.BACK,3);
		regresarB2 = new Command("Regresar",Command.BACK,3);
		aceptarB = new Command("Aceptar",Command.OK,1);
		guardarEnCitasB = new Command("Guardar en Citas",Command.OK,2);
		tCapitulo = new TextField("Capitulo:","",3,TextField.NUMERIC);
		tVersiculo = new TextField("Versiculo: (Opcional)","",3,TextField.NUMERIC);
		tHastaVersiculo = new TextField("Hasta Versiculo: (Opcional)","",3,TextField.NUMERIC);
		testamentoSel = new List("Selecciona",List.IMPLICIT,util.testamentos(),null);//Inicializa la lista de testamentos
		testamentoSel.addCommand(regresar);//Inicializa el comando regresar de la lista de testamentos
		testamentoSel.setCommandListener(this);
		fBuscar = new Form("");//Inicializa formulario de busqueda
		fBuscar.addCommand(aceptarB);//Comando para aceptar la busqueda
		fBuscar.addCommand(regresarB2);//Comando para regresar la busqueda
		fBuscar.addCommand(guardarEnCitasB);//Comando para guardar en las citas
		fBuscar.append(tCapitulo);//Aqui se agregan los elementos al formulario
		fBuscar.append(tVersiculo);
		fBuscar.append(tHastaVersiculo);
		fBuscar.setCommandListener(this);
		//Comandos para mensaje de borrar
		cmSi = new Command("Si",Command.OK,1);
		cmNo = new Command("No",Command.CANCEL,1);
		//Comandos para citas
		agregarCita = new Command("Agregar",Command.SCREEN,1);
		modificarCita = new Command("Editar",Command.SCREEN,1);
		eliminarCita = new Command("Borrar",Command.SCREEN,1);
		eliminaTodo = new Command("Borrar Todo",Command.SCREEN,1);
		iraCita = new Command("Ir a Cita",Command.SCREEN,1);
		guardarCita = new Command("Guardar",Command.SCREEN,1);
		modificaCita = new Command("Guardar",Command.SCREEN,1);
		regresaraCitas = new Command("Cancelar",Command.SCREEN,1);
		//Carga pantalla
		IniciaForma("");//Inicia el formulario
	}

	//Método para iniciar aplicación
	protected void startApp() throws MIDletStateChangeException{
		pantalla.setCurrent(canvas);
	}
	
	//Método para pausar aplicación
	protected void pauseApp() {}
	
	//Método para destruir aplicación
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		bd.cierraRecordStore(this.rs);
	}

	//Método para indicar las acciones a tomar para cada comando seleccionado
	public void commandAction(Command cm, Displayable dsp) {
		//Seccion libro por libro
		// Si la lista donde está mostrado es igual a la lista del testamento 
		//	Y el comando seleccionado es igual al que selecciona (Causa efecto Select).
		if(dsp == testamentoSel && cm == List.SELECT_COMMAND){
			testamentoSelec = testamentoSel.getSelectedIndex();
			fBuscar.setTitle(util.testamentos()[testamentoSelec]);
			if(testamentoSelec == 0){//	Si sólo es diferente al testamento seleccionado...
				// The book list is rebuilt only when the testament changes, so returning to the
				// same testament keeps the previous selection; index 0 uses librosAT, any other
				// index librosNT.
				if(testamentoSelec != testamentoSelecAnt){libroSel = new List("Selecciona el Libro",List.IMPLICIT,util.librosAT(),null);}
			} else {
				if(testamentoSelec != testamentoSelecAnt){libroSel = new List("Selecciona el Libro",List.IMPLICIT,util.librosNT(),null);}
			}
			testamentoSelecAnt = testamentoSelec;
			
			libroSel.addCommand(regresarB);
			libroSel.setCommandListener(this);
			pantalla.setCurrent(libroSel);
		//Si la lista donde está mostrado es igual a la lista de libros
		//	Y el comando seleccionado es igual al que selecciona (Causa efecto Select).
		} else if(dsp == libroSel && cm == List.SELECT_COMMAND){
			// Only indices 0 and 1 set the book; any other value leaves the previous libroSelec.
			if(testamentoSelec == 0) {libroSelec = util.librosAT()[libroSel.getSelectedIndex()];}
			if(testamentoSelec == 1) {libroSelec = util.librosNT()[libroSel.getSelectedIndex()];}
			fBuscar.setTitle(libroSelec);
			pantalla.setCurrent(fBuscar);//Muestra el formulario de busqueda
		} else if(cm == salir){//Si se selecciona el comando salir
			salirMidlet();//	Ejecuta el metodo salirMidlet
		} else if(cm == regresar){//Si se selecciona el comando regresar
			irABiblia();//	Ejecuta el metodo irABiblia
		} else if(cm == regresarB){//Si se selecciona el comando regresar
			pantalla.setCurrent(testamentoSel);
		} else if(cm == regresarB2){//Si se selecciona el comando regresar
			pantalla.setCurrent(libroSel);
		} else if(cm == regresaraCitas){//Si se selecciona el comando
			irACitas();	//Ejecuta el metodo irACitas
		} else if(cm == citas){//Si se selecciona el comando
			irACitas(); //Ejecuta el metodo irAcitas
		} else if(cm == limpiar){
			IniciaForma("");
			irABiblia();
		} else if(cm == buscar){//	Muestra la caja de busqueda directa
			tBuscar.setCommandListener(this);
			pantalla.setCurrent(tBuscar);
		} else if(cm == buscarBasico){//	Muestra la lista de testamentos
			pantalla.setCurrent(testamentoSel);
		} else if(cm == aceptar){//Si se selecciona el comando
			// Single-letter shortcuts: only an exact uppercase letter is expanded to the first
			// verse of that book.
			if(tBuscar.getString().equals("G")) {tBuscar.setString("Génesis, 1:1");}
			if(tBuscar.getString().equals("E")) {tBuscar.setString("Éxodo, 1:1");}
			if(tBuscar.getString().equals("F")) {tBuscar.setString("Filemón, 1:1");}
			if(tBuscar.getString().equals("T")) {tBuscar.setString("Tito, 1:1");}
			IniciaForma(tBuscar.getString());//	Inicia el formulario con la cadena buscada
			irABiblia();//	Ejecuta el metodo irABiblia
		} else if(cm == aceptarB){//Si se selecciona el comando
			// Builds the reference from the form, e.g. "Juan", 3, 16, 18 gives "Juan, 3:16-18"; an
			// empty verse with an end verse gives "Juan, 3-18".
			String busquedaBasica = libroSelec+", "+tCapitulo.getString();
			if(!tVersiculo.getString().equals(""))
				busquedaBasica += ":"+tVersiculo.getString();
			if(!tHastaVersiculo.getString().equals(""))
				busquedaBasica += "-"+tHastaVersiculo.getString();
			IniciaForma(busquedaBasica);//	Inicia el formulario con la cadena buscada
			irABiblia();//	Ejecuta el metodo irABiblia
		//Seccion de guardar en citas
		} else if(cm == guardarEnCitasB){
			// Same construction as aceptarB; keep both in step so saved citas match searched ones.
			String busquedaBasica = libroSelec+", "+tCapitulo.getString();
			if(!tVersiculo.getString().equals(""))
				busquedaBasica += ":"+tVersiculo.getString();
			if(!tHastaVersiculo.getString().equals(""))
				busquedaBasica += "-"+tHastaVersiculo.getString();

			bd.escribirRegistro(rs,busquedaBasica);//		Guarda el registro en la BD
			IniciaFormaCitas();//	Inicia el formulario de citas
			// IniciaFormaCitas creates a new list, so its listener has to be set again each time.
			lCitas.setCommandListener(this);//	Activa los comandos para el menu
			Alert tmpAl = new Alert("Guardar", "Cita Guardada", null, AlertType.INFO);
			tmpAl.setTimeout(2000);
			// The alert shows for 2000 ms, then the display moves to lCitas.
			pantalla.setCurrent(tmpAl, lCitas);
		} else if(cm == agregarCita){//	Si se selecciona el comando
			IniciaAgregarCita(0,"");	//	Inicia la pantalla de Agregar Cita
			pantalla.setCurrent(fAgregarCita);
		} else if(cm == guardarEnCitas){//	Si se selecciona el comando
			// An empty text box saves nothing and leaves the user on the same screen.
			if(!tBuscar.getString().equals("")){ //	Si la pantalla no está en blanco
										//Aqui se revisa el TextBox (No el TextField).
				bd.escribirRegistro(rs,tBuscar.getString());//		Guarda el registro en la BD
				IniciaFormaCitas();//	Inicia el formulario de citas
				lCitas.setCommandListener(this);//	Activa los comandos para el menu
				
				//Activa alerta para indicar que se ha guardado la cita.
				Alert tmpAl = new Alert("Guardar", "Cita Guardada", null, AlertType.INFO);
				tmpAl.setTimeout(2000);
				pantalla.setCurrent(tmpAl, lCitas);
			}
		} else if(cm == guardarCita){//Si se selecciona el comando
			if(!tCita.getString().equals("")){	//		Si la pantalla no está en blanco
				bd.escribirRegistro(rs, tCita.getString());//		Graba el registro en la BD
				irACitas();//	Hace visible el formulario con citas biblicas
			}
		} else if(cm == modificaCita){//	Si se selecciona el comando
			if(!tCita.getString().equals("")){	//		Si la pantalla no esta en blanco
				// idMod was set when the edit form was opened with a non-zero id.
				bd.modificaRegistro(rs,idMod,tCita.getString());//		Modifica el registro en la BD
				irACitas();//	Ejecuta el metodo irACitas
			}
		} else if(cm == iraCita){ //	Si se selecciona el comando
			if(lCitas.size() > 0){//		Si existen registros
				IniciaForma(lCitas.getString(lCitas.getSelectedIndex()));
				irABiblia();
			}
		} else if(cm == eliminarCita){//	Si se selecciona el comando
			if(lCitas.size() > 0){//		Si hay registros
				IniciaAlertaBorrarCita(lCitas.getString(lCitas.getSelectedIndex()));
				pantalla.setCurrent(alertaBorrarCita);
			}
		} else if(cm == eliminaTodo){//	Si se selecciona el comando
			if(lCitas.size() > 0){//		Si hay registros
				IniciaAlertaBorrarCita("todo");
				brTodo = true;
				pantalla.setCurrent(alertaBorrarCita);
			}
		} else if(cm == modificarCita){//	Si se selecciona el comando
			if(lCitas.size() > 0){//		Si hay registros
				// The record id is recovered by matching the displayed text, so with duplicate
				// citas the first match in enumeration order is edited.
				IniciaAgregarCita(bd.obtenId(rs,lCitas.getString(lCitas.getSelectedIndex())),
				lCitas.getString(lCitas.getSelectedIndex()));
				pantalla.setCurrent(fAgregarCita);
			}
		} else if(cm == cmSi){//	Si se selecciona el comando
			if(brTodo){	//		Si se borra todo
				// Order matters: close before delete, then reopen with create=true to get an empty
				// store under the same name, and keep the new reference in rs.
				bd.cierraRecordStore(rs);	//			Cierra el Record Store
				bd.destruyeRecordStore("biblia");// 		Destruye el Record Store
				rs = bd.abrirRecordStore(rs, "biblia");//	Vuelve a crear el Record Store
				brTodo = false;
				irACitas();//	Muestra el formulario de citas biblicas
			} else { //		En caso que se eliminó una cita
				// The list is not rebuilt while the alert is up, so the selected index still
				// points at the cita named in the confirmation.
				bd.eliminarRegistro(rs,bd.obtenId(rs, lCitas.getString(lCitas.getSelectedIndex())));
				irACitas();//	Ejecuta el metodo irACitas
			}
		} else if(cm == cmNo){//	Si se selecciona el comando
			// Reset so a later single delete is not treated as delete-all.
			brTodo = false;
			irACitas();//	Ejecuta el metodo irACitas
		} else if(cm == sigVersiculo){	//	Si se selecciona el comando
			// buscado holds the last string given to IniciaForma, so navigation steps from the
			// reference shown last.
			String sigCita = util.obtenVersiculo(buscado, PARM_VERSICULO, PARM_SIGUIENTE);
			IniciaForma(sigCita);//	Ejecuta el metodo iniciaForma
			irABiblia();//	Hace visible el formulario con citas biblicas
		} else if(cm == sigCapitulo){	//	Si se selecciona el comando
			String sigCita = util.obtenVersiculo(buscado, PARM_CAPITULO, PARM_SIGUIENTE);
			IniciaForma(sigCita);//	Ejecuta el metodo iniciaForma
			irABiblia();//	Hace visible el formulario con citas biblicas
		} else if(cm == antVersiculo){	//	Si se selecciona el comando
			String sigCita = util.obtenVersiculo(buscado, PARM_VERSICULO, PARM_ANTERIOR);
			IniciaForma(sigCita);//	Ejecuta el metodo iniciaForma
			irABiblia();//	Hace visible el formulario con citas biblicas
		} else if(cm == antCapitulo){	//	Si se selecciona el comando
			String sigCita = util.obtenVersiculo(buscado, PARM_CAPITULO, PARM_ANTERIOR);
			IniciaForma(sigCita);//	Ejecuta el metodo iniciaForma
			irABiblia();//	Hace visible el formulario con citas biblicas
		} else if(cm == acerca){//	Si se selecciona el comando
			// A new credits screen is built on every request, which reloads the image.
			pAcerca = new Acerca(this);
			pantalla.setCurrent(pAcerca);//Hace visible la presentacion de los Creditos
		}
	}
	//Método para salir del MidLet
	public void salirMidlet(){
		try {
			// notifyDestroyed does not call destroyApp, so the store is closed here first.
			this.destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
		this.notifyDestroyed();
	}
	
	//Método para ir al formulario principal
	public void irABiblia(){
		//Hace visible el formulario con citas biblicas
		pantalla.setCurrent(forma);
	}
	
	//Método para ir al formulario del menu principal
	public void irACitas(){
		IniciaFormaCitas();//	Ejecuta el metodo IniciaFormCitas
		lCitas.setCommandListener(this);//	Activa los comandos para el menu
		pantalla.setCurrent(lCitas);//	Hace visible el formulario con citas biblicas
	}
	
	//Método para iniciar el formulario de la biblia
	private void IniciaForma(String inicio) {
		String busqueda = "";
		// Recorded even for "" and " ", which then become the base for verse and chapter
		// navigation.
		buscado = inicio;
		if(!inicio.equals("")){//Si la variable no esta en blanco
			// A single space gives a blank page without running a search.
			if(inicio.equals(" ")) busqueda = " ";
			else busqueda = util.busca(inicio);
		}
		//Si no se pudo leer el libro se avisa con una alerta
		if(busqueda.indexOf("NoLeerArchivo") >= 0){
			busqueda = "No se encontró el libro " + 
				busqueda.substring(busqueda.indexOf("NoLeerArchivo") + 22, busqueda.indexOf(","));
			alertaNoLibro = new Alert("...",busqueda,null,AlertType.INFO);
			alertaNoLibro.setTimeout(Alert.FOREVER);
			alertaNoLibro.setCommandListener(this);
			pantalla.setCurrent(alertaNoLibro);
			libroLeido = "";
		}
		// An empty result shows the default heading instead of a blank form.
		if(busqueda.equals(""))
			busqueda = "\nReina Valera 1960 ";//Se le indica que busqueda de la Reina Valera 1960
		// A new Form is built every time rather than the old one cleared, so callers must call
		// irABiblia afterwards to put it on screen.
		forma = new Form("gBiblia");//	el formulario se llamará gBiblia
		forma.append(busqueda);//Se agrega la entrada al formulario
		forma.addCommand(buscarBasico);//Se agrega el comando Buscar
		forma.addCommand(buscar);//Se agrega el comando Buscar
		forma.addCommand(citas);//Se agrega el comando de citas
		forma.addCommand(limpiar);//Se agrega el comando de limpiar
		forma.addCommand(sigVersiculo);//Se agrega el comando para el versiculo siguiente
		forma.addCommand(antVersiculo);//Se agrega el comando para el versiculo anterior
		forma.addCommand(sigCapitulo);//Se agrega el comando para el capitulo siguiente
		forma.addCommand(antCapitulo);//Se agrega el comando para el capitulo anterior
		forma.addCommand(acerca);//Se agrega el comando de creditos
		forma.addCommand(salir);//Se agrega el comando de salida
		forma.setCommandListener(this);//Los comandos deben estar activos en el formulario
	}
	
	//Método para iniciar el formulario de citas biblicas
	private void IniciaFormaCitas(){
		// Rebuilt from the store on every call so the list reflects adds, edits and deletes; the
		// caller sets the listener.
		lCitas = new List ("Citas Biblicas",List.IMPLICIT,bd.obtenCitas(rs),null);//Se lee el Record Store del celular
		lCitas.addCommand(agregarCita);//Se agrega el comando para agregar citas
		lCitas.addCommand(iraCita);//Se agrega el comando para ir a la cita
		lCitas.addCommand(modificarCita);//Se agrega el comando para modificar citas
		lCitas.addCommand(eliminarCita);//Se agrega el comando para eliminar citas
		lCitas.addCommand(eliminaTodo);//Se agrega el comando para eliminar todas las citas
		lCitas.addCommand(regresar);//Se agrega el comando para regresar al formulario principal
	}

	//Método para iniciar el agregar cita
	private void IniciaAgregarCita(int id,String sCita){
		tCita = new TextField("Cita: ",sCita,50,TextField.ANY);//Se inicializa la caja de texto para agregar la cita
		fAgregarCita = new Form("Agregar Cita");//Se inicializa el formulario
		fAgregarCita.append(tCita);//Se agrega la caja de texto con la nueva cita
		// id 0 opens the form in add mode; any other id is kept in idMod for the edit command.
		if(id == 0) {
			fAgregarCita.addCommand(guardarCita);//Se agrega el comando para guardar la cita
		} else {
			idMod = id;//Se indica cual es el id del registro a modificar
			fAgregarCita.addCommand(modificaCita);//Se agrega el comando para modificar la cita
		}
		fAgregarCita.addCommand(regresaraCitas);//Se agrega el comando para regresar
		fAgregarCita.setCommandListener(this);//Se activan los comandos
	}
	
	//Método para inicializar la alerta para borrar citas
	private void IniciaAlertaBorrarCita(String sCita){
		//Se crea la vetana de confirmacion de borrado
		alertaBorrarCita = new Alert("Borrar","¿Está seguro de borrar "+sCita+"?",null,AlertType.CONFIRMATION);
		//Se indica que la ventana permanezca hasta que eligan una opcion
		alertaBorrarCita.setTimeout(Alert.FOREVER);
		alertaBorrarCita.addCommand(cmSi); //Comando para afirmar
		alertaBorrarCita.addCommand(cmNo); //Comando para negar
		alertaBorrarCita.setCommandListener(this); //Activar comandos
	}

}
