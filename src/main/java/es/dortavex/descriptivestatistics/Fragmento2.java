package es.dortavex.descriptivestatistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Chart tab for the stored values. It reads them from the "pref" preferences and shows them in a
 * GraphViewMean line chart with UCL and LCL limits.
 */
public class Fragmento2 extends SherlockFragment {

	private float [] lista;
	private float laMedia;
	private String [] horlabels;
	private String [] verlabels;
	private float elUcl;
	private float elLcl;
	private String titulo;
	private String[] listaTmp;
	private SharedPreferences misPreferencias;
	private int modo=Context.MODE_PRIVATE;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		laMedia=0;
		elUcl=0;
		elLcl=0;
		// Stays empty until updateValues runs, so the chart data is never null.
		lista= new float[0];
	}

	public void updateValues(){
		
		misPreferencias = getActivity().getSharedPreferences("pref", modo);
		listaTmp=loadArray("valores", getActivity());
		laMedia=misPreferencias.getFloat("media", 0);
		elUcl=misPreferencias.getFloat("ucl", 0);
		elLcl=misPreferencias.getFloat("lcl", 0);
		
		//Transformar lista de épsilons a floats para las medias.
	    lista=arrayString2FloatArray(listaTmp);
	    	
	    //Calcular leyendas
	    leyendas(lista);

		
	}
	
    //Crear la vista de la gráfica
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	//Obtener el tag del fragmento para el Adaptador de Tabs
	     // The host must be Principal. Any other activity throws ClassCastException here.
	     ((Principal) getActivity()).setTabFragmentB(getTag());


		//Llamar updateValues
	    updateValues();
    	    	
		// updateValues must run before this line because it fills lista, titulo and both label
		// arrays.
		return new GraphViewMean(getActivity(), false, lista, laMedia, elUcl, elLcl, titulo, horlabels,verlabels, GraphViewMean.LINE);
    	
    }	
   
    
	
	@Override
	public void onResume() {
		super.onResume();
	}
    

	//Recuperar el String array de SharedPreferences
    public String[] loadArray(String arrayName, Context mContext) {  

    	    SharedPreferences prefs = mContext.getSharedPreferences("pref", modo);  
    	    // The array is stored as "<name>_size" plus keys "<name>_0" to "<name>_<size-1>". With
    	    // no size key the result is an empty array.
    	    int size = prefs.getInt(arrayName +"_size", 0);  
    	    String array[] = new String[size];  

    	    for(int i=0;i<size;i++)  
    	        array[i] = prefs.getString(arrayName + "_" + i, null);  
    	    return array;  
	}
    
	//Pasar elementos de String Array a float Array; los no numéricos quedan a 0
	public float [] arrayString2FloatArray(String [] str){

		float [] listado = new float [str.length];

		for (int i=0;i<str.length;i++){
			try {
				// trim lets padded numbers parse. Output length always equals input length.
				float f = Float.valueOf(str[i].trim()).floatValue();
				listado[i]=f;
			} catch (NumberFormatException e) {}

		}

		return listado;
	}
	
	
	
	//Método para dibujar las leyendas de los ejes
	public void leyendas(float [] medias){
		
		titulo = getString(R.string.barTitle);
		
	    // There is one more horizontal label than there are values.
	    horlabels = new String[medias.length+1];
	    verlabels = new String[medias.length];
	
	    for (int i=0; i<=medias.length; i++) {
	        horlabels[i] = String.valueOf(i+1);
	    }
	
	    
	    //Según la magnitud de cada valor, redondear la leyenda del eje vertical con más o menos decimales
	    float mayor =  (float) (elUcl + Math.abs((elUcl-elLcl)*0.3) );
	    // The axis is padded by 30% of UCL−LCL on each side. With UCL 10, LCL 4 and five values it
	    // runs from 11.8 to 2.2 in steps of 2.4.
	    float menor =  (float) (elLcl - Math.abs((elUcl-elLcl)*0.3) );
	    float diferencia = mayor - menor; 
	    float factor = diferencia / Math.max(medias.length-1, 1);
	    float numero;
	    double leyenda = 0;

	    for (int i=0; i<medias.length; i++) {
	                   
	    	
	    	 numero = mayor - (i*factor); 
	    	 
	    	 if ((Math.abs(numero))>0.01){
	    		 leyenda = Redondear(numero, 2);
	    	 } else if ((Math.abs(numero))<0.0001){			    			 
	    		 leyenda = Redondear(numero, 6);			 
	    	 } else if ((Math.abs(numero))<0.01){		    		 
	    		 leyenda = Redondear(numero, 4);		 
	    	 }
	    	    
	        verlabels[i] = String.valueOf(leyenda);    
	    }

	}
	

	
	//** *******Redondear*********************
	
	public static double Redondear(double numero, int digitos){
	    // With 2 digits, 3.14159 becomes rint(314.159)/100 = 3.14. rint rounds halves to even.
	    int cifras=(int) Math.pow(10, digitos);
	    return Math.rint(numero*cifras)/cifras;
	}

    //*********************************************


}
