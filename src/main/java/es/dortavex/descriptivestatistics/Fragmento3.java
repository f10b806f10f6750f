/*
 * Shows a help text about the mean, range, standard deviation and confidence limits in a TextView.
 * The fragment inflates a fixed layout, and each time it resumes it renders either the Spanish or
 * the English HTML string through Html.fromHtml. An inner ImageGetter turns each img src in that
 * HTML into a drawable resource and sizes it so that it is never wider than the screen. The HTML
 * strings and the getter's name checks must stay in step, because only the names matched there
 * produce an image.
 */
package es.dortavex.descriptivestatistics;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled") 
public class Fragmento3 extends SherlockFragment {
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
	}

   	
    //Inflar el layout
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	// The returned view holds the TextView with id html_text that onResume later looks up.
    	return inflater.inflate(R.layout.fragmento3, null);
    }	

    //When the fragment's ready, display html
	@Override
	public void onResume() {
		
    super.onResume();

    // The lookup goes through the activity, not the fragment's own view, so R.id.html_text must
    // already be in the activity's view hierarchy by the time onResume runs.
    TextView htmlTextView = (TextView) getActivity().findViewById(R.id.html_text);
    
    // getLanguage gives only the language code, so every Spanish locale (for example es_ES or
    // es_MX) gets the Spanish text, and any other language falls back to English.
    if (Locale.getDefault().getLanguage().equals("es")) 
    {
    	// Html.fromHtml calls the getter once for each img tag, passing its src value. The null
    	// third argument means no custom tag handler is used. The text is rebuilt on every resume,
    	// so it follows a locale change.
    	htmlTextView.setText(Html.fromHtml(htmlTextEs, new ImageGetter(), null));

    }
    else {htmlTextView.setText(Html.fromHtml(htmlTextEn, new ImageGetter(), null));}

	}
	



    
    //*********************************
    //**     HTML TEXT                      
    //*********************************
    private final String htmlTextEn = "<body>" +
            "<p><strong>The Mean:</strong> the arithmetic average, or the mean, is a statistics that measures the central tendency of a set of data.</p>" +

            "<p>To compute the mean we simply sum all the observations and divide by the total number of observations</p>" +
            
            "<p>The equation for computing the mean is:</p>" +
            
            "<img src=\"mean.png\">" +
            
            "<p><strong>The Range and Standard Deviation:</strong> this information tells us how spread out the data is around the mean. <strong>The Range</strong> is the difference between the largest and smallest observation.Another measure of variation around the mean is the <strong>Standard Deviation</strong>.</p>"+
            
            "<p>The equation to computing the standard deviation is:</p>" +
            
    		"<img src=\"sd.png\">" +
            
            "<p>Small values of the range and standard deviation mean that the observation are closely clustered around the mean.</p>" +
            
            "<p>Large values of the range and standard deviation mean that the observation are spread out around the mean.</p>" +
            
            "<p><strong>Distribution of Data:</strong> When a distribution is symmetric, there are the same number of observations bellow and above the mean. Usually when only Normal variation is present in the data.</p>" +
            
            "<p>When a disproportionate number of observation are either above or below the mean. We say that the data has a skewed distribution</p>" +
            
    		"<p><strong>The standard error of the mean (SEM)</strong> is the standard deviation of the sample-mean's estimate of a population mean</p>" +
            
            "<p>If the data are assumed to be normally distributed, quantiles of the normal distribution, the sample mean and standard error can be used to calculate approximate confidence intervals for the mean.</p>" +
    		
            "<p>The following expressions can be used to calculate the upper and lower 95% confidence limits:</p>" +
            
            "<img src=\"cl.png\">" +
            
            "</body>";
    
    /**
     * The image names here differ from the English ones, and each must match a branch in
     * ImageGetter.getDrawable to show as a picture.
     */
    private final String htmlTextEs = "<body>" +
            "<p><strong>La Media:</strong> la media aritmética , o la media, es una estadística que mide la tendencia central de un conjunto de datos.</p>" +

            "<p>Para calcular la media simplemente sumamos todas las observaciones y las dividimos por el número total de observaciones</p>" +
            
            "<p>La ecuación para calcular la media es:</p>" +
            
            "<img src=\"mediaes.png\">" +
            
            "<p><strong>El Rango y la Desviación estándar:</strong> esta información nos indica como se distribuyen los datos alrededor de la media. <strong>El Rango</strong> es la diferencia entre la observación mayor y la menor.Otra medida de la variación alrededor de la media es la <strong>Desviación Estándar</strong>.</p>"+
            
            "<p>La ecuación que calcula la desviación estándar es:</p>" +
            
    		"<img src=\"sdes.png\">" +
            
            "<p>Valores pequeños del rango y de la desviación estándar implican que la observación está estrechamente agrupada en torno a la media.</p>" +
            
            "<p>Valores grandes del rango y de la desviación estándar implican que la observación se extiende alrededor de la media.</p>" +
            
            "<p><strong>Distribución de los datos:</strong> cuando una distribución es simétrica, tiene el mismo número de observacioness por encima y por debajo de la media. Por lo general, cuando solo la variación normal está presente en los datos.</p>" +
            
            "<p>Cuando un número desproporcionado de observaciones está o bien por encima, o bien por debajo de la media. Decimos que los datos tienen una distribución asimétrica.</p>" +
            
    		"<p><strong>El error estándar de la media</strong> (llamado en inglés standard error of the mean (SEM)), cuantifica las oscilaciones de la media obtenida de los datos alrededor del verdadero valor de la media.</p>" +
            
            "<p>Si se asume que los datos utilizados presentan una distribución normal, los cuantiles de la distribución normal, la media de la muestra y el error estándar pueden ser usados para calcular intervalos de confianza aproximados para la media.</p>" +
    		
            "<p>Las siguientes expresiones pueden ser usadas para calcular los límites de confianza por encima y por debajo del 95%:</p>" +
            
            "<img src=\"intervaloes.png\">" +
            
            "</body>";
    
    
    /**
     * The class is inner rather than static because it needs the fragment's getActivity() and
     * getResources(). It can therefore only resolve images while the fragment is attached.
     */
    private class ImageGetter implements Html.ImageGetter {

    	    @Override
    	    public Drawable getDrawable(String source) {
    	        int id;

    	        // Matching uses exact, case-sensitive string equality against the src attribute.
    	        if (source.equals("mean.png")) {
    	            id = R.drawable.mean;
    	        }
    	        else if (source.equals("sd.png")) {
    	            id = R.drawable.sd;
    	        }
    	        else if (source.equals("cl.png")) {
    	            id = R.drawable.cl;
    	        }
    	        else if (source.equals("mediaes.png")) {
    	            id = R.drawable.mediaes;
    	        }
    	        else if (source.equals("sdes.png")) {
    	            id = R.drawable.sdes;
    	        }
    	        else if (source.equals("intervaloes.png")) {
    	            id = R.drawable.intervaloes;
    	        }
    	        else {
    	            // A src with no matching branch gets no drawable, so the code skips the sizing
    	            // steps below.
    	            return null;
    	        }

        		//Como controlar el tamaño de la imagen
        		int heightDrw; 
        		int widthDrw;
        		int widthScr;
        		
        	    // Get screen width
        		  DisplayMetrics metrics = new DisplayMetrics(); 
        		  // The default display's metrics give the full screen width in pixels. This width
        		  // is the upper limit for each image.
        		  getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        		  widthScr= metrics.widthPixels; 

        		  
        		  Drawable d = getResources().getDrawable(id);
        		  
        		   // The intrinsic sizes are the drawable's natural dimensions after resource
        		   // density scaling.
        		   heightDrw = d.getIntrinsicHeight();
        		   widthDrw = d.getIntrinsicWidth();
        		  
        		  // Only the width is clamped and the height is kept, so a wide image is squeezed
        		  // horizontally rather than scaled in proportion. For example, an 800x200 image
        		  // on a 480-pixel screen gets bounds of 480x200, while a 300x100 image keeps
        		  // 300x100.
        		  if (widthDrw>widthScr){
        			  d.setBounds(0, 0, widthScr, heightDrw);
        		  }
        		  else { d.setBounds(0, 0, widthDrw, heightDrw);}


               // The bounds set above decide the size the TextView gives the image. A drawable
               // whose bounds were never set would be laid out with zero size.
               return d;
    	    }
    	}

}
