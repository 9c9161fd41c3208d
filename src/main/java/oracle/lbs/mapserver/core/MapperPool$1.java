/*
 * Declares an empty package-private class that has no fields, methods or behavior.
 */
package oracle.lbs.mapserver.core;

class MapperPool$1 {}
