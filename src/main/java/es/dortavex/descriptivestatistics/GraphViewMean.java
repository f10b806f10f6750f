/*
 * Draws the values as a polyline of dots, and the mean, UCL and LCL as horizontal lines across the
 * plot, all mapped through x and y into the view minus a margin of 24 dp on each side. onDraw
 * recomputes the margin and the vertical range before it takes any coordinate, because x and y
 * read those fields. Horizontal labels sit at the same x as the values. Vertical labels are spread
 * evenly from the top margin down to the bottom one.
 */
package es.dortavex.descriptivestatistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Line chart of the values with horizontal lines at the mean (blue), the UCL (red) and the LCL
 * (magenta). The vertical scale runs from ucl + 0.3·|ucl − lcl| at the top to lcl − 0.3·|ucl − lcl|
 * at the bottom, the range that Fragmento2.leyendas labels; where that range is empty (one value,
 * equal values) it is the mean ± 1.
 */
public class GraphViewMean extends View {
	public static final int LINE = 0;

	private final float[] valores;
	private final float media, ucl, lcl;
	private final String titulo;
	private final String[] horlabels, verlabels;
	private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Margin and vertical range, set at the start of each onDraw and read by x and y.
	 */
	private float borde, arriba, abajo;

	// El booleano y el tipo no cambian nada: la única gráfica es de línea.
	public GraphViewMean(Context context, boolean reservado, float[] valores, float media, float ucl, float lcl, String titulo,
			String[] horlabels, String[] verlabels, int tipo) {
		super(context);
		this.valores = valores;
		this.media = media;
		this.ucl = ucl;
		this.lcl = lcl;
		this.titulo = titulo;
		this.horlabels = horlabels;
		this.verlabels = verlabels;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float densidad = getResources().getDisplayMetrics().density;
		borde = 24 * densidad;
		arriba = ucl + Math.abs(ucl - lcl) * 0.3f;
		abajo = lcl - Math.abs(ucl - lcl) * 0.3f;
		// The negated test also catches NaN limits, where every comparison is false. With ucl =
		// lcl = 5, arriba and abajo are both 5, so the range becomes 4 to 6.
		if (!(arriba > abajo)) {
			// With a NaN mean as well, as with no values, the range is −1 to 1, so y never divides
			// by zero.
			float centro = Float.isNaN(media) ? 0 : media;
			arriba = centro + 1;
			abajo = centro - 1;
		}

		pincel.setTextSize(borde / 2);
		pincel.setStrokeWidth(2 * densidad);
		pincel.setColor(Color.BLACK);
		pincel.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(titulo, getWidth() / 2f, borde / 2, pincel);
		for (int i = 0; i < horlabels.length; i++) {
			canvas.drawText(horlabels[i], x(i), getHeight() - borde / 4, pincel);
		}
		pincel.setTextAlign(Paint.Align.LEFT);
		float alto = getHeight() - 2 * borde;
		for (int i = 0; i < verlabels.length; i++) {
			// With n labels, label i stands at borde + alto·i/(n − 1). A single label sits at the
			// top.
			canvas.drawText(verlabels[i], 0, borde + (verlabels.length > 1 ? alto * i / (verlabels.length - 1) : 0), pincel);
		}

		pincel.setColor(Color.DKGRAY);
		for (int i = 0; i < valores.length; i++) {
			if (i > 0) {
				canvas.drawLine(x(i - 1), y(valores[i - 1]), x(i), y(valores[i]), pincel);
			}
			canvas.drawCircle(x(i), y(valores[i]), 2 * densidad, pincel);
		}
		linea(canvas, media, Color.BLUE);
		linea(canvas, ucl, Color.RED);
		linea(canvas, lcl, Color.MAGENTA);
	}

	private void linea(Canvas canvas, float valor, int color) {
		// A NaN value draws no line, so NaN limits leave only the lines that exist.
		if (!Float.isNaN(valor)) {
			pincel.setColor(color);
			canvas.drawLine(borde, y(valor), getWidth() - borde, y(valor), pincel);
		}
	}

	// Cada valor se dibuja sobre su etiqueta horizontal; la última etiqueta cierra el eje.
	private float x(int i) {
		// With n labels the step is (width − 2·borde)/(n − 1). Math.max keeps zero or one label
		// from dividing by zero and puts everything at the left margin. For example, width 480,
		// borde 24 and 3 labels give x = 24, 240 and 456.
		return borde + (getWidth() - 2 * borde) * i / Math.max(1, horlabels.length - 1);
	}

	private float y(float valor) {
		// Linear map that puts arriba at the top margin and abajo at the bottom one. For example,
		// with arriba 11.8 and abajo 2.2, a value of 10 lies 1.8/9.6 of the plotting height below
		// the top.
		return borde + (getHeight() - 2 * borde) * (arriba - valor) / (arriba - abajo);
	}
}
