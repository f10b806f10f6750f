/*
 * Wraps Apache Commons Math's TDistribution to give the critical t value used for the confidence
 * limits.
 */
package es.dortavex.descriptivestatistics;

import org.apache.commons.math3.distribution.TDistribution;

public class StudentT {

	/**
	 * Two-sided critical value of Student's t, the (1 - alpha/2) quantile: df 4 and alpha 0.05 give
	 * 2.776. With no degrees of freedom (an empty list) it is NaN.
	 */
	public static double tTable(int df, double alpha) {
		if (df < 1) {
			return Double.NaN;
		}
		// A new distribution is built on each call, and 1 − alpha/2 leaves alpha/2 in each tail.
		return new TDistribution(df).inverseCumulativeProbability(1 - alpha / 2);
	}
}
