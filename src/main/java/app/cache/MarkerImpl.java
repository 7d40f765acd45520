/*
 * Empty implementation of the loader's Marker interface that adds no behaviour.
 */
package app.cache;

public class MarkerImpl implements ModuleLoader.Marker {

}
