import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

//Clase para manejar el RecordStore donde se almacenan las citas biblicas
public class Bd {
	
	//Método para guardar el registro
	public void escribirRegistro(RecordStore rs, String cita){
		// Encoded with the platform default charset, the same one obtenRegistro decodes with, so
		// stored text round-trips on one device.
		byte[] registro = cita.getBytes();
		
		try {	
			rs.addRecord(registro,0,registro.length);
		} catch(RecordStoreException e) {
			System.out.println("Error al insertar cita "+cita);
		}
	}
	
	//Método para obtener el registro
	public String obtenRegistro(RecordStore rs, int id) {
		String dato = "";
		int longitud;
		String tmp = "Sin Dato";
		byte[] registro = new byte[75];

		try {
			// The length comes from the store, not the array, so the initial 75-byte buffer never
			// limits the record size.
			longitud = rs.getRecordSize(id);
			registro = rs.getRecord(id);
			// An empty record gives null here; since longitud is then 0, the result is still "".
			if(registro == null)
				registro = tmp.getBytes();
			dato = new String(registro,0,longitud);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}

		// Returns "" when any store error occurs, never null.
		return dato;
	}
	
	
	//Método para obtener el id del registro
	public int obtenId(RecordStore rs, String cita){
		String tmp = "";
		// -1 comes back when no record holds the text; with duplicate texts the first one
		// enumerated wins.
		int id = -1;
		
		try {
			RecordEnumeration registros = rs.enumerateRecords(null, null, false);
			
			while(registros.hasNextElement()){
				try {
					id = registros.nextRecordId();
					tmp = obtenRegistro(rs,id);
					if(tmp.equals(cita))
						break;
					id = -1;
				} catch (InvalidRecordIDException e) {
						e.printStackTrace();
				}
			}
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		}		
		return id;
	}
		
	//Método para obtener todas las citas
	public String[] obtenCitas(RecordStore rs) {
		int i = 0;
		String [] citas = null;
		
		try {
			// Sized from the record count; returns null if the store is not open.
			citas = new String[rs.getNumRecords()];
		} catch (RecordStoreNotOpenException e1) {
			e1.printStackTrace();
		}
		try {
			if (citas!=null){
				RecordEnumeration registros;
				// No comparator, so the order of citas follows the enumeration, not insertion.
				registros = rs.enumerateRecords(null, null, false);
				while(registros.hasNextElement()){
					int id = registros.nextRecordId();
					citas[i] = obtenRegistro(rs,id);
					i++;
				}
			}
		}	catch(RecordStoreException e){
			System.out.println("Error al leer las citas");
		}
		return citas;
	}	
	
	//Método para abrir el RecordStore
	public RecordStore abrirRecordStore(RecordStore rs, String nombre) {
		try {	
			rs = RecordStore.openRecordStore(nombre, true);
		} catch(RecordStoreException e) {
			System.out.println("Error al abrir el Record Store: " + nombre);
		}
		return rs;
	}
	
	//Método para cerrar el RecordStore
	public void cierraRecordStore(RecordStore rs) {
		try {
			rs.closeRecordStore();
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	
	//Método para destruir el RecordStore
	public void destruyeRecordStore(String nombre) {
		try {
			// The store must be closed first or deletion fails; cmSi closes it before calling
			// this.
			RecordStore.deleteRecordStore(nombre);
		} catch(RecordStoreException e) {
			System.out.println("Error al eliminar el Record Store: "+nombre);
		}		
	}
	
	//Método para eliminar un registro dado su id
	public void eliminarRegistro(RecordStore rs, int id) {
		try {
			rs.deleteRecord(id);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	
	//Método para modifica un registro
	public void modificaRegistro(RecordStore rs, int id, String cita) {
		try {
			byte[] registro = cita.getBytes();
			rs.setRecord(id,registro,0,registro.length);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
