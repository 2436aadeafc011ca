/*
 * Holds a named metric: a min and max bound, a percent and a count, fixed at construction. Two
 * instances are equal when all five fields are equal, and hashCode uses the same five fields.
 */
package app.network;

import java.util.Arrays;

public final class BoundedMetric {
	public final String name;
	public final double minBound;
	public final double maxBound;
	public final double percent;
	public final int count;

	public BoundedMetric(String n, double min, double max, double per, int count) {
		this.name = n;
		this.minBound = min;
		this.maxBound = max;
		this.percent = per;
		this.count = count;
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof BoundedMetric)) {
			return false;
		}
		BoundedMetric other = (BoundedMetric) o;

		// Bounds use ==, so a NaN bound never matches and 0.0 equals -0.0. Percent uses
		// Double.compare, so two NaN percents match and 0.0 differs from -0.0.
		return com.google.android.gms.common.internal.y_2.m(this.name, other.name)
				&& this.maxBound == other.maxBound
				&& this.minBound == other.minBound
				&& this.count == other.count
				&& Double.compare(this.percent, other.percent) == 0;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(
				new Object[] { this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound),
						Double.valueOf(this.percent), Integer.valueOf(this.count) });
	}

	@Override
	public final String toString() {
		// Each field goes to helper.c together with its label, in declaration order, and the text
		// comes from helper.toString.
		androidx.work.impl.model.l_2 helper = new androidx.work.impl.model.l_2(this);
		helper.c(this.name, "name");
		helper.c(Double.valueOf(this.minBound), "minBound");
		helper.c(Double.valueOf(this.maxBound), "maxBound");
		helper.c(Double.valueOf(this.percent), "percent");
		helper.c(Integer.valueOf(this.count), "count");
		return helper.toString();
	}
}
