/*
 * Turns typed references such as "Juan, 3:16", "Juan, 3:16-18" or "Juan, 3" into verse text.
 * interpreta checks and normalizes the reference, loads the matching UTF-8 chapter resource
 * through leeArchivo, and passes the text to encuentra, which cuts out verses ending at "~" and
 * calls itself once per verse for ranges and whole chapters. The loaded text and its key are kept
 * in the static fields Biblia.base and Biblia.libroLeido, so a file is read again only when the
 * book or chapter changes.
 */
import java.io.InputStream;
import java.io.InputStreamReader;

public class Util {
  private  String [] at=new String[39];
  private  String [] nt=new String[27];
  private  String [] testamentos={"Antiguo Testamento","Nuevo Testamento"};

  /**
   * Reads the resource in blocks of 1000 characters until read reports end of stream (-1). Any
   * exception while opening or reading is printed and turned into the text "NoLeerArchivo " plus
   * the path, and interpreta looks for that text.
   */
  public String leeArchivo(String archivo){
     try{
       InputStream is = getClass().getResourceAsStream(archivo);
       InputStreamReader isr = new InputStreamReader(is, "UTF-8");
       char buffer[] = new char[1000];
       StringBuffer stringBuffer = new StringBuffer();
       int count;
            while ((count = isr.read(buffer, 0, buffer.length)) > -1) {
                stringBuffer.append(buffer, 0, count);
            }
       isr.close();
       return stringBuffer.toString();
     }catch(Exception e){
       e.printStackTrace();
     } 
     return "NoLeerArchivo "+archivo;
  } 
  
  /**
   * Each replacement rebuilds the string and searches again from its start. If anterior is not
   * present, the input is returned unchanged.
   */
  public String reemplaza(String cadena, String anterior, String actual) { 
        String reemplazado = cadena; 
        int pos=cadena.indexOf(anterior);
        while(pos >= 0) { 
            reemplazado = cadena.substring(0, pos);          
            reemplazado += actual; 
            reemplazado += cadena.substring(pos+anterior.length()); 
            cadena = reemplazado; 
            pos=cadena.indexOf(anterior);
        }
        return reemplazado; 
  }
  
  /**
   * Picks a mode from the shape of the reference, checking "-" first: a dash means a range, no
   * colon means a whole chapter, and anything else is a single verse. The key must already be in
   * the "Libro cap:vers" form that interpreta builds.
   */
  public String encuentra (String base,String cadena){
    int op=0;
    String encontrado="";
    //busca hasta
    if(cadena.indexOf("-")>-1){
      op=2;
    }else{
      //busca un capitulo
      if(cadena.indexOf(":")==-1){
        op=3;        
      }else{
        op=1;
      }
    }
    
    if(op==1){
        // Uses the first place the key appears and keeps the text up to the next "~", which ends
        // each verse.
        int inicio = base.indexOf(cadena);
        if(inicio>-1){
            cadena = base.substring(inicio);
            cadena = cadena.substring(0,cadena.indexOf("~"));
            encontrado = cadena+ "\n";
        }else{
          encontrado="No se encontró "+cadena;
        }
    }//1
     
    if(op==2){
      //Sin ":" el rango empieza en el versiculo 1: "Juan 3-18" se busca como "Juan 3:1-18"
      if(cadena.indexOf(":")==-1)
        cadena=reemplaza(cadena,"-",":1-");
      // For "Juan 3:16-18", ini is "16" and fin is "18", so the loop asks for "Juan 3:16", "Juan
      // 3:17" and "Juan 3:18" one at a time. Verses that are not found are left out, and an ini
      // larger than fin gives an empty result.
      String ini=cadena.substring(cadena.indexOf(":")+1,cadena.indexOf("-"));
      String fin=cadena.substring(cadena.indexOf("-")+1);
      String tx="";
      for(int i=Integer.parseInt(ini);i<=Integer.parseInt(fin);i++){
        
        tx=encuentra(base,cadena.substring(0,cadena.indexOf(":")+1)+i);
        if(tx.indexOf("No se")==-1)
          encontrado+=tx;
      }
        return encontrado;
    }//2
    
    if(op==3){  
      // If verse 1 is not in the text, obtenFin returns "0" and the loop adds nothing.
      String fin=obtenFin(base,cadena);
      for(int i=1;i<=Integer.parseInt(fin);i++){        
        encontrado+= encuentra(base,cadena+":"+i);
      }
      return encontrado;
    }//3
    return encontrado;
  }//encuentra

  /**
   * Tries "cadena:1", "cadena:2" and so on until one is missing and returns the last number found,
   * as a string. The search stops at 199.
   */
  public String obtenFin(String base,String cadena){  
    int hasta=0;  
    int c=1; 
    while(true){
        if(base.indexOf(cadena+":"+c)>-1){
            hasta=c;
        }else{
            break;
        }
        c++;
        if(c>=200){
           break;
        }
    }
    return hasta+"";
  }
  
  // *****************************************************
  // obtenVersiculo
  // *****************************************************
  public String obtenVersiculo(String cita, int VerCap,int sigAtr){ 
    // Builds the reference one step forward when sigAtr is 1 and one step back for any other
    // value. VerCap 1 moves the chapter and starts again at verse 1, so "Juan, 3:16" becomes
    // "Juan, 4:1". VerCap 2 moves the verse. Going back never drops below 1, and going forward has
    // no upper limit.
    String capitulo ="";
    String versiculo="";
    String hasta="";
    int iniCapitulo = cita.indexOf(",");
    int iniVersiculo = cita.indexOf(":");
    int iniHasta = cita.indexOf("-");
    String libro = "";
    if(iniCapitulo != -1){
      libro = cita.substring(0,iniCapitulo);
      if(iniCapitulo<cita.length() - 1){
        if(iniVersiculo != -1){
          capitulo = cita.substring(iniCapitulo + 1, iniVersiculo).trim();
        }
        else{
          capitulo = cita.substring(iniCapitulo + 1, cita.length()).trim();
        }
      }
      if(iniVersiculo != -1){
        if(iniVersiculo<cita.length()-1){
          if(iniHasta != -1){
            versiculo = cita.substring(iniVersiculo + 1, iniHasta);
          }
          else{
            versiculo = cita.substring(iniVersiculo + 1, cita.length()).trim();
          }
        }
        if(iniHasta != -1){
          if(iniHasta<cita.length()-1){
            hasta = cita.substring(iniHasta + 1, cita.length()).trim();
          }
        }
      }
    }
    cita=libro;
    int tmp=0;
    if(!capitulo.equals("")){
        if(VerCap==1){
            if(sigAtr==1){
                tmp=Integer.parseInt(capitulo) + 1;
                capitulo=tmp+":1";
            }else{
                tmp=Integer.parseInt(capitulo) - 1 ;
                if(tmp<=0)
                    tmp=1;
                capitulo=tmp+":1";
            }
        }
        cita+=", "+capitulo;
    }
    // When a range is given, the step counts from its end: "Juan, 3:16-18" with sigAtr 1 gives
    // "Juan, 3:19", and stepping back gives "Juan, 3:17".
    if(!versiculo.equals("") && VerCap==2){
      if(hasta.equals("")){
        if(sigAtr==1){
            tmp=Integer.parseInt(versiculo) + 1;
            versiculo=tmp+"";
        }else{
            tmp=Integer.parseInt(versiculo) - 1;
            if(tmp<=0)
                tmp=1;
            versiculo=tmp+"";
        }            
     }else{
        if(sigAtr==1){
            tmp=Integer.parseInt(hasta)+ 1;
            versiculo=tmp+"";
         }else{
            tmp=Integer.parseInt(hasta)- 1;
            if(tmp<=0)
                tmp=1;
            versiculo=tmp+"";
         }
     }
     cita+=":"+versiculo;
    }
    return cita;
    
  }//obtenVersiculo
  
  // *****************************************************
  // busca
  // *****************************************************
  public String busca(String busqueda){
    return interpreta(busqueda);
  }//busca

  // *****************************************************
  // interpreta
  // *****************************************************
   public String interpreta(String busqueda){
    String libro="";
    String capitulo="";
    busqueda=busqueda.trim();
    int posComa=busqueda.indexOf(",");
    int posDosP=busqueda.indexOf(":");
    if(posComa==-1){
        return "Cita Inválida, Ponga una coma despues del libro. Ej. Génesis, 1:1";
    }
    if(posComa==busqueda.length()-1){
        return "Cita Inválida, Falta el Capitulo. Ej. Génesis, 1";
    }
    libro=busqueda.substring(0,posComa);
    // libroB keeps the book as typed, for display. libro becomes the file key, with accents
    // folded, spaces removed and letters lowercased, so "1 Crónicas" becomes "1cronicas".
    String libroB=libro;
    libro=reemplaza(libro,"á","a");
    libro=reemplaza(libro,"é","e");
    libro=reemplaza(libro,"í","i");
    libro=reemplaza(libro,"ó","o");
    libro=reemplaza(libro,"ú","u");
    libro=reemplaza(libro,"Á","a");
    libro=reemplaza(libro,"É","e");
    libro=reemplaza(libro,"Í","i");
    libro=reemplaza(libro,"Ó","o");
    libro=reemplaza(libro,"Ú","u");
    libro=reemplaza(libro," ","");
    libro=libro.toLowerCase();   
    
    // Capitalizes the first letter of the book in the query. For a name that starts with a digit,
    // it expects the "1 Samuel" layout and uses the character at index 2. Only ASCII a–z (97–122)
    // is shifted by 32, so an accented first letter stays as it was typed.
    int ci=libroB.charAt(0);
    int pos=0;
    char cr='x';
    if(ci>=48 && ci<=57){
      ci=libroB.charAt(2);
      pos=2;
    }
    if(ci>=97 && ci<=122){
      ci = ci - 32;
      cr=(char)ci;
      if(pos==0)
        libroB=cr+libroB.substring(1);
      else
        libroB=libroB.substring(0,pos)+cr+libroB.substring(pos+1);

      busqueda=libroB+busqueda.substring(posComa);
    }
    if(posDosP>-1)
      capitulo =busqueda.substring(posComa+1,posDosP).trim();
    else
      capitulo =busqueda.substring(posComa+1).trim();

    // The comma is removed, or replaced by a space when no space follows it, so "Juan, 3:16" and
    // "Juan,3:16" both become the key "Juan 3:16".
    if(busqueda.substring(posComa+1,posComa+2).equals(" "))
      busqueda=reemplaza(busqueda,",","");
    else
      busqueda=reemplaza(busqueda,",", " ");
    
    // A file is read only when the normalized book and chapter pair differs from the cached one,
    // for example "/biblia/juan, 3.txt".
    if(!Biblia.libroLeido.equals(libro+", "+capitulo)){        
        Biblia.libroLeido=libro+", "+capitulo;
        Biblia.base=leeArchivo("/biblia/"+libro+", "+capitulo+".txt");
        if(Biblia.base.indexOf("NoLeerArchivo")>=0)
          return Biblia.base;
        else
          return encuentra(Biblia.base, busqueda);          
    }else
      return encuentra(Biblia.base, busqueda);
  }//interpreta
  
  public String [] testamentos(){
     return testamentos;
  }
  
  /**
   * Each call rewrites all 39 entries and returns the same array field, so every caller shares one
   * instance.
   */
  public String[] librosAT(){
   at[0]="Génesis";
   at[1]="Éxodo";
   at[2]="Levítico";
   at[3]="Números";
   at[4]="Deuteronomio";
   at[5]="Josué";
   at[6]="Jueces";
   at[7]="Rut";
   at[8]="1 Samuel";
   at[9]="2 Samuel";
   at[10]="1 Reyes";
   at[11]="2 Reyes";
   at[12]="1 Crónicas";
   at[13]="2 Crónicas";
   at[14]="Esdras";
   at[15]="Nehemías";
   at[16]="Ester";
   at[17]="Job";
   at[18]="Salmos";
   at[19]="Proverbios";
   at[20]="Eclesiastés";
   at[21]="Cantares";
   at[22]="Isaías";
   at[23]="Jeremías";
   at[24]="Lamentaciones";
   at[25]="Ezequiel";
   at[26]="Daniel";
   at[27]="Oseas";
   at[28]="Joel";
   at[29]="Amós";
   at[30]="Abdías";
   at[31]="Jonás";
   at[32]="Miqueas";
   at[33]="Nahum";
   at[34]="Habacuc";
   at[35]="Sofonías";
   at[36]="Hageo";
   at[37]="Zacarías";
   at[38]="Malaquías";
   return at;
  }
  
  public String[] librosNT(){
    nt[0]="Mateo";
    nt[1]="Marcos";
    nt[2]="Lucas";
    nt[3]="Juan";
    nt[4]="Hechos";
    nt[5]="Romanos";
    nt[6]="1 Corintios";
    nt[7]="2 Corintios";
    nt[8]="Gálatas";
    nt[9]="Efesios";
    nt[10]="Filipenses";
    nt[11]="Colosenses";
    nt[12]="1 Tesalonicenses";
    nt[13]="2 Tesalonicenses";
    nt[14]="1 Timoteo";
    nt[15]="2 Timoteo";
    nt[16]="Tito";
    nt[17]="Filemón";
    nt[18]="Hebreos";
    nt[19]="Santiago";
    nt[20]="1 Pedro";
    nt[21]="2 Pedro";
    nt[22]="1 Juan";
    nt[23]="2 Juan";
    nt[24]="3 Juan";
    nt[25]="Judas";
    nt[26]="Apocalipsis";
   return nt;
  }


}
