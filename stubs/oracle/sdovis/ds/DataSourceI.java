package oracle.sdovis.ds;

/**
 * Stand-in for the rendering engine's data source: one registered source of map data.
 */
public interface DataSourceI
{
}
