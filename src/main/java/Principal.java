/*
 * Shows a title screen: a white canvas with the image from /biblia.png centred above the middle
 * and the title in large bold text below it. Presses of Ok and Salir are passed back to the Biblia
 * midlet given to the constructor.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

class Principal extends GameCanvas implements CommandListener {
    private Command ok, salir;
    private Biblia biblia;
    private String titulo = "gBiblia 1.1";
    private Image imagen;
    private Font fuente;

    public Principal(Biblia midlet) {
        // Passing false leaves key events switched on, so the usual Canvas key methods still
        // receive them.
        super(false);
        biblia = midlet;
        ok = new Command("Ok", Command.SCREEN, 1);
        salir = new Command("Salir", Command.EXIT, 1);
                
        try {
            imagen = Image.createImage("/biblia.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        fuente = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                               
        addCommand(ok);
        addCommand(salir);
        setCommandListener(this);
    }

    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // The BOTTOM anchor puts the image's lower edge on the vertical midpoint, and the title is
        // drawn with a TOP anchor 5 pixels below that line, so the two cannot overlap.
        g.drawImage(imagen, getWidth() / 2, getHeight() / 2, Graphics.HCENTER + Graphics.BOTTOM);
        g.setColor(0, 0, 0);
        
        fuente = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(fuente);
        
        g.drawString(titulo, getWidth() / 2, getHeight() / 2 + 5, Graphics.HCENTER + Graphics.TOP);
    }

    /**
     * Only the two commands added in the constructor are handled; any other command is ignored.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == salir) {
            biblia.salirMidlet();
        }

        if (c == ok) {
            biblia.irABiblia();
        }
    }
}
