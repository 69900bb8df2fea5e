// A stand-in for the Esri ArcGIS Runtime SDK for Android, which no public registry serves; only the members that com.qualerix.map calls.
package com.esri.core.symbol;

/** How a graphic is drawn. */
public interface Symbol {
}
