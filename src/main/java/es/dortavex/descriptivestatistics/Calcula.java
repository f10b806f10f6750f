/*
 * Static descriptive statistics over a list of Float values: sum, mean, median, sample standard
 * deviation, range and decimal rounding. mean builds on sum, sd on mean, and range on the private
 * max and min scans.
 */
package es.dortavex.descriptivestatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Calcula {

	public static float sum(List<Float> valores) {
		float suma = 0;
		if (valores.size() > 0) {
			for (float i : valores) {
				suma += i;
			}
			return suma;
		}
		return 0;
	}

	/**
	 * An empty list gives 0 divided by 0.0, so the mean is NaN.
	 */
	public static float mean(List<Float> valores) {
		float media = sum(valores);
		return (float) (media / (valores.size() * 1.0));
	}

	/**
	 * Sorts a copy, then picks by position. Size 5 uses index 2; size 4 averages indices 1 and 2.
	 * An empty list makes get(-1) throw.
	 */
	public static float median(List<Float> valores) {
		float medianValue;
		valores = new ArrayList<Float>(valores);
		Collections.sort(valores);
		int listSize = valores.size();
		int middle = listSize / 2;
		if (listSize % 2 == 1) {
			medianValue = valores.get(middle);
		} else {
			medianValue = (float) ((valores.get(middle - 1) + valores.get(middle)) / 2.0);
		}
		return medianValue;
	}

	public static float sd(List<Float> valores) {
		if (valores.size() != 0) {
			double avg = mean(valores);
			double cuadGrados = 0.0;
			for (int i = 0; i < valores.size(); i++) {
				cuadGrados += (valores.get(i) - avg) * (valores.get(i) - avg);
			}
			// Divides by n-1, so one value gives 0/0, which is NaN. Example: with 2 and 4 the mean
			// is 3 and the squares sum to 2, giving sqrt(2/1) ≈ 1.414.
			return (float) Math.sqrt(cuadGrados / (valores.size() - 1));
		}
		return (Float.NaN);
	}

	private static float getMax(List<Float> valores) {
		float valorMax = -Float.MAX_VALUE;
		for (int i = 0; i < valores.size(); i++) {
			if (valores.get(i) > valorMax)
				valorMax = valores.get(i);
		}
		return valorMax;
	}

	private static float getMin(List<Float> valores) {
		float valorMin = Float.MAX_VALUE;
		for (int i = 0; i < valores.size(); i++) {
			if (valores.get(i) < valorMin)
				valorMin = valores.get(i);
		}
		return valorMin;
	}

	/**
	 * An empty list gives -Float.MAX_VALUE minus Float.MAX_VALUE, which is negative infinity.
	 */
	static float range(List<Float> valores) {
		float mayor = getMax(valores);
		float menor = getMin(valores);
		return mayor - menor;
	}

	/**
	 * Example: with 3.14159 and 2 digits, 314.159 rounds to 314, which is divided back to 3.14.
	 */
	public static double Redondear(double numero, int digitos) {
		int cifras = (int) Math.pow(10, digitos);
		return Math.rint(numero * cifras) / cifras;
	}

}
