/*
 * Copies a builder's label and bound lists into arrays and creates one zeroed count per min bound.
 * The index starts at 0.
 */
package app.network;

import java.util.ArrayList;

public final class Histogram {
	public final String[] labels;
	public final double[] minBounds;
	public final double[] maxBounds;
	public final int[] counts;
	public int index;

	public Histogram(bj.HistogramBuilder builder) {
		ArrayList list = builder.minBounds;
		int size = list.size();
		// The array is sized by minBounds. If there are more labels than that, toArray returns a
		// longer array. With fewer labels, the unused slots are null.
		this.labels = (String[]) builder.labels.toArray(new String[size]);
		int size2 = list.size();
		this.minBounds = new double[size2];
		for (int i = 0; i < size2; i++) {
			// A null entry in the list throws NullPointerException here when it is unboxed.
			this.minBounds[i] = ((Double) list.get(i)).doubleValue();
		}
		ArrayList list2 = builder.maxBounds;
		int size3 = list2.size();
		this.maxBounds = new double[size3];
		for (int i2 = 0; i2 < size3; i2++) {
			this.maxBounds[i2] = ((Double) list2.get(i2)).doubleValue();
		}
		this.counts = new int[size];
		this.index = 0;
	}
}
