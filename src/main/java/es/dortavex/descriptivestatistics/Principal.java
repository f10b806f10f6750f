/*
 * Start screen with data, chart and help tabs built by ponPestanas. Saving inserts the id,
 * description and list that the fragments last handed over through setDatos, stamped with ahora(),
 * using a helper that is opened and closed for that one insert. The other menu item opens
 * Almacenados.
 */
package es.dortavex.descriptivestatistics;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;

/**
 * Start screen: data, chart and help tabs. Its menu saves the current list or opens the stored
 * ones.
 */
public class Principal extends ActividadPestanas {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ponPestanas(new Class<?>[] { Fragmento1.class, Fragmento2.class, Fragmento3.class },
				new int[] { R.string.datos, R.string.grafica, R.string.ayuda }, R.menu.principal);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.guardar) {
			AdaptadorBD bd = new AdaptadorBD(this);
			bd.insert(idNum, descripcion, listaNumeros, ahora());
			bd.close();
			Toast.makeText(this, R.string.guardado, Toast.LENGTH_SHORT).show();
			return true;
		}
		if (item.getItemId() == R.id.almacenados) {
			startActivity(new Intent(this, Almacenados.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
