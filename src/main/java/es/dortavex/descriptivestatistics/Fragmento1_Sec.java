package es.dortavex.descriptivestatistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Edit tab for a stored list: starts from the item the Secundaria activity supplies, then behaves
 * like Fragmento1.
 */
public class Fragmento1_Sec extends Fragment {
	private EditText listaNumeros, descripcion, idNumber;
	private TextView numero, suma, media, media2, desviacion, range;
	private TextView uclText, lclText, t, intervaloText;
	private TextView fecha;

	private float valorT, valorSuma, valorMedia, valorS, valorRango, intervalo, lcl, ucl;

	private String delimiter, fecha_creacion;
	private String[] temp;
	private String listado, idnumeros, descripcionNumeros;
	private ArrayList<Float> lista;
	private TextWatcher vigilaDescripcion, vigilaId, vigilaLista;
	private SharedPreferences misPreferencias;
	private int modo = Context.MODE_PRIVATE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These fields are overwritten by the boxes in completa, so after the first edit they hold
		// the edited text, not the stored item.
		listado = ((Secundaria) getActivity()).getListaNumeros();
		idnumeros = ((Secundaria) getActivity()).getIdNum();
		descripcionNumeros = ((Secundaria) getActivity()).getDescripcion();
		fecha_creacion = ((Secundaria) getActivity()).getFecha();

		// Pasamos del item que pulsamos de la lista de números almacenados para
		// tenerlo disponible.

		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragmento_1_sec, null);
	}

	@Override
	public void onResume() {
		super.onResume();

		descripcion = (EditText) getActivity().findViewById(R.id.editText1);
		idNumber = (EditText) getActivity().findViewById(R.id.spcValues);
		listaNumeros = (EditText) getActivity().findViewById(R.id.editText3);

		// TextViews del segundo laypout
		suma = (TextView) getActivity().findViewById(R.id.suma);
		media = (TextView) getActivity().findViewById(R.id.media);
		range = (TextView) getActivity().findViewById(R.id.rango);
		fecha = (TextView) getActivity().findViewById(R.id.fecha_sec);
		desviacion = (TextView) getActivity().findViewById(R.id.desviacion);
		numero = (TextView) getActivity().findViewById(R.id.numero);

		uclText = (TextView) getActivity().findViewById(R.id.uclValue);
		lclText = (TextView) getActivity().findViewById(R.id.lclValue);

		t = (TextView) getActivity().findViewById(R.id.t);
		media2 = (TextView) getActivity().findViewById(R.id.media2);
		intervaloText = (TextView) getActivity().findViewById(R.id.intervalo);

		// Ponemos los datos recogidos de la lista de números almacenados

		descripcion.setText(descripcionNumeros);
		idNumber.setText(idnumeros);
		listaNumeros.setText(listado);
		fecha.setText(fecha_creacion);

		// Parte igual al "Fragmento1".

		descripcion.addTextChangedListener(vigilaDescripcion = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				completa();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		idNumber.addTextChangedListener(vigilaId = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				completa();
			}
		});
		listaNumeros.addTextChangedListener(vigilaLista = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				completa();
			}
		});

		completa();

	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume adds the watchers again.
		descripcion.removeTextChangedListener(vigilaDescripcion);
		idNumber.removeTextChangedListener(vigilaId);
		listaNumeros.removeTextChangedListener(vigilaLista);
	}

	public void completa() {

		// Cojemos el contenido de las cajas

		listado = listaNumeros.getText().toString();
		idnumeros = idNumber.getText().toString();
		descripcionNumeros = descripcion.getText().toString();

		// Expresión regular que separa los números

		delimiter = "[^0-9.-]+"; // RegExp

		// Generamos el array de números que es "temp"

		temp = listado.split(delimiter);

		// Iniciamos la Lista de tipo ArrayList<Float> donde guardaremos los
		// números introducidos.

		lista = new ArrayList<Float>();

		// Cojemos el array de números temp, el trim quita los espacios
		// y lo convierte en número
		for (int i = 0; i < temp.length; i++) {
			// Tokens such as "", "-", or "1.2.3" throw and are skipped. A leading separator yields
			// a first token "".
			try {
				float f = Float.valueOf(temp[i].trim());
				lista.add(f);
			} catch (NumberFormatException nfe) {
			}
		}

		valorSuma = Calcula.sum(lista); // Calculos de Calcula.java, lo calcula
										// según el array de números
		valorMedia = Calcula.mean(lista);
		valorRango = Calcula.range(lista);
		valorS = Calcula.sd(lista);

		// Cálculo del intervalo de confianza al 95% y los límites "UCL" y
		// "LCL".
		valorT = (float) StudentT.tTable(lista.size() - 1, 0.05);
		// Half-width is t·s/√n. Example: with s=2 and 4 numbers, it is t·2/2 = t.
		intervalo = (float) (valorT * valorS / Math.sqrt(lista.size()));
		ucl = valorMedia + intervalo;
		lcl = valorMedia - intervalo;

		suma.setText(String.valueOf(valorSuma));
		media.setText(String.valueOf(valorMedia));
		range.setText(String.valueOf(valorRango));
		desviacion.setText(String.valueOf(valorS));
		numero.setText(String.valueOf(lista.size()));

		uclText.setText(String.valueOf(ucl));
		lclText.setText(String.valueOf(lcl));

		t.setText(String.valueOf(valorT));
		intervaloText.setText(String.valueOf(intervalo));
		media2.setText(String.valueOf(valorMedia));

		comparte();

	}

	// método para guardar las variables Media, UCL y LCL

	public void comparte() {

		// commit() is synchronous, so these values are written before Fragmento2_Sec is refreshed
		// below.
		misPreferencias = getActivity().getSharedPreferences("pref", modo);
		SharedPreferences.Editor editor = misPreferencias.edit();

		// agregamos los pares dato a guardar; primero la clave más el valor
		editor.putFloat("media", valorMedia);
		editor.putFloat("ucl", ucl);
		editor.putFloat("lcl", lcl);

		// agregamos los pares dato a guardar con el array en String. La clave
		// es "valores".

		// Guardamos los cambios hechos en el editor, en este caso los floats y
		// el array
		editor.commit();
		String[] valores = new String[lista.size()];
		for (int i = 0; i < valores.length; i++)
			valores[i] = String.valueOf(lista.get(i));
		saveArray(valores, "valores", getActivity());

		// Comunicación con fragmento 2.

		String TabOfFragmentB = ((Secundaria) getActivity()).getTabFragmentB();
		if (TabOfFragmentB != null) {
			// get the fragment B
			Fragmento2_Sec fragmentB = (Fragmento2_Sec) getActivity().getSupportFragmentManager().findFragmentByTag(TabOfFragmentB);
			Log.i("Comunicando con el fragmento 2", TabOfFragmentB + "");

			// Trying to reuse fragment Here
			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

			// detach the transaction
			ft.detach(fragmentB);

			// attach the transaction
			ft.attach(fragmentB);

			// Commit the trasaction
			ft.commit();

		}

		// Comunicación con la actividad.
		((Secundaria) getActivity()).setDatos(idnumeros, descripcionNumeros, listado);
	}

	/**
	 * Writes "valores_size" plus "valores_0".."valores_{n-1}". Keys from a longer earlier array
	 * stay behind, so readers must stop at _size.
	 */
	public boolean saveArray(String[] array, String arrayName, Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("pref", modo);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(arrayName + "_size", array.length);
		for (int i = 0; i < array.length; i++)
			editor.putString(arrayName + "_" + i, array[i]);
		return editor.commit();
	}

	/**
	 * A null element throws during unboxing.
	 */
	public float[] arrayList2array(ArrayList<Float> x) {
		float y[] = new float[x.size()];

		for (int i = 0; i < x.size(); i++) {
			y[i] = x.get(i).floatValue();
		}
		return y;
	}

	/**
	 * 3.14159 → "3.14"; 0.001234 → "0.0012".
	 */
	public String redondeo(float numero) {
		double leyenda = numero;

		if (Math.abs(numero) > 0.01) {
			leyenda = Calcula.Redondear(numero, 2);
		} else if (Math.abs(numero) < 0.0001) {
			leyenda = Calcula.Redondear(numero, 6);
		} else if (Math.abs(numero) < 0.01) {
			leyenda = Calcula.Redondear(numero, 4);
		}
		return String.valueOf(leyenda);
	}
}
