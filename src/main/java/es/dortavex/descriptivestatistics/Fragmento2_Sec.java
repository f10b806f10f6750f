package es.dortavex.descriptivestatistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Same chart tab as Fragmento2, but hosted by Secundaria and built on the support-library
 * Fragment.
 */
public class Fragmento2_Sec extends Fragment {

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
	     // The host must be Secundaria. Any other activity throws ClassCastException here.
	     ((Secundaria) getActivity()).setTabFragmentB(getTag());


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
    	    // Keys are "<name>_size" and "<name>_0" to "<name>_<size-1>". A missing size gives an
    	    // empty array.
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
	    // The axis is padded by 30% of UCL−LCL on both sides. UCL 10, LCL 4 and five values give
	    // labels 11.8, 9.4, 7.0, 4.6, 2.2.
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
	    // With 4 digits the multiplier is 10000, so 0.001234 becomes 0.0012.
	    int cifras=(int) Math.pow(10, digitos);
	    return Math.rint(numero*cifras)/cifras;
	}

    //*********************************************


}
