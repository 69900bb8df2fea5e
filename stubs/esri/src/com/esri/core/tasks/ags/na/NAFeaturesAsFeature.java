// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.tasks.ags.na;

import com.esri.core.map.Graphic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stops handed to a routing task, in order. */
public class NAFeaturesAsFeature {

	final List<Graphic> features = new ArrayList<Graphic>();

	public void addFeatures(Graphic[] graphics) {
		features.addAll(Arrays.asList(graphics));
	}

	public void clearFeatures() {
		features.clear();
	}
}
