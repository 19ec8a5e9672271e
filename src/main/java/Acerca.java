/*
 * Draws a white credits screen with an image centred above the middle, a bold title just below it
 * and three small text lines near the bottom edge. The single Ok command hands control back to the
 * midlet through irABiblia.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

//Clase para implementar la pantalla de informacion del programa
class Acerca extends GameCanvas implements CommandListener {
	
	//Variables a usar
	private Command ok;
	private Biblia biblia;
	private Image imagen;
	private Font fuente;
	
	//Constructor de la clase
	public Acerca(Biblia midlet) { 
		// Passing false keeps normal key events flowing to this canvas.
		super(false); 
		biblia = midlet;
		ok = new Command("Ok",Command.SCREEN,1);
		try{
			imagen = Image.createImage("/biblia.png");
		} catch(IOException e){
			e.printStackTrace();
		}
		fuente = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL);
		addCommand(ok);
		setCommandListener(this);
	}

	public void paint(Graphics g) {
		g.setColor(255, 255, 255);
		// Clearing the whole canvas first stops earlier screen content from showing through.
		g.fillRect(0, 0, getWidth(), getHeight());
		//Imagen y texto
		g.drawImage(imagen, getWidth()/2, getHeight()/2, Graphics.HCENTER + Graphics.BOTTOM);
		g.setColor(0,0,0);
		fuente = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		g.setFont(fuente);
		// The title's top sits 5 px below the centre line, where the image's bottom edge rests,
		// leaving a 5 px gap.
		g.drawString("gBiblia 1.1", getWidth()/2, getHeight()/2+5, Graphics.HCENTER + Graphics.TOP);
		fuente = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(fuente);
		// Baselines at 28, 18 and 8 px above the bottom give 10 px line spacing.
		g.drawString("Desarrollado por", getWidth()/2, getHeight()-28, Graphics.HCENTER + Graphics.BASELINE);
		g.drawString("Mario Ortega Sol", getWidth()/2, getHeight()-18, Graphics.HCENTER + Graphics.BASELINE);
		g.drawString("autor@correo.example", getWidth()/2, getHeight()-8, Graphics.HCENTER + Graphics.BASELINE);
	}
	
	/**
	 * Any command other than ok is ignored.
	 */
	public void commandAction(Command c, Displayable d) {
		//irABiblia
		if(c == ok) biblia.irABiblia();
	}
}
