/*
 * Supplies Danish message texts for MapViewer error codes as a Java ListResourceBundle, so code
 * that looks up an error code through ResourceBundle gets a localized sentence back. The only data
 * is one static table of code and text pairs. getContents hands that table to the
 * ListResourceBundle base class, which reads it the first time a key is requested and answers
 * every later getString or getObject call from its own map. The codes fall into four blocks:
 * general request and configuration failures (00001–00021), XML map request errors (00101–00116),
 * FOI rendering errors (06000–06016) and map tile server errors (06017–06057).
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * The _da suffix follows the ResourceBundle naming rule. ResourceBundle.getBundle with base name
 * oracle.lbs.mapserver.core.Messages and a locale whose language is da includes
 * oracle.lbs.mapserver.core.Messages_da among its candidate names, and it instantiates this class
 * through its public no-argument constructor. The key set here matches the German bundle in this
 * package row for row, so every code listed in one of the two has text in the other.
 */
public class Messages_da extends ListResourceBundle 
{
	/**
	 * Callers of the bundle never need to call this themselves. The ListResourceBundle base class
	 * invokes it lazily, when the first lookup on this bundle needs the table, and builds a hash
	 * map from the rows. It does not call it again for the same bundle instance. A row whose key
	 * or value is null makes that load throw a NullPointerException.
	 */
	public Object[][] getContents() 
	{
    	// Returns the shared static array itself rather than a copy, so every instance of this
    	// bundle reads the same rows. Because the base class copies the rows into its own map at
    	// load time, a bundle's answers reflect the table as it stood at that first load.
    	return contents;
  	}
  	
	/**
	 * Each row holds exactly two entries: the error code as a String first, then the message text.
	 * The base class casts the first entry to String, so a key of any other type makes the load
	 * fail. Codes must be unique, because a later row with the same code would replace the earlier
	 * one in the map, while row order itself does not affect lookup. Example:
	 * getString("MAPVIEWER-06041") on this bundle returns "Ugyldigt zoomniveau.". A code absent
	 * here, such as MAPVIEWER-00022, is passed to the parent bundle if getBundle set one;
	 * otherwise it raises a MissingResourceException.
	 */
	static final Object[][] contents = 
	{
		{ "MAPVIEWER-00001", "Ingen 'xml_request'-parameter fundet i forespørgslen." },
		{ "MAPVIEWER-00002", "Kunne ikke hente en ledig MapMaker. Er serveren optaget?" },
		{ "MAPVIEWER-00003", "Der opstod en SQL-fejl under generering af oversigt." },
		{ "MAPVIEWER-00004", "Kan ikke tilføje et foruddefineret tema." },
		{ "MAPVIEWER-00005", "Fejl under komprimering af raw-billeddata." },
		{ "MAPVIEWER-00006", "Placering til lagring af kortbilledfiler er ikke angivet." },
		{ "MAPVIEWER-00007", "Intet kortbillede genereret." },
		{ "MAPVIEWER-00008", "Kan ikke tilføje lokale temaer." },
		{ "MAPVIEWER-00009", "Kan ikke tilføje JDBC-temaer." },
		{ "MAPVIEWER-00010", "Fejl under indlæsning af MapViewer-konfigurationsfilen." },
		{ "MAPVIEWER-00011", "Fejl under oprettelse af en kortdatakilde." },
		{ "MAPVIEWER-00012", "Fejl under forvanskning af datakildeadgangskode i konfigurationsfilen." },
		{ "MAPVIEWER-00013", "Adgangskoder, der består af ren tekst i konfigurationsfilen, skal starte med et '!' (udråbstegn)." },
		{ "MAPVIEWER-00014", "Fejl under tilføjelse af en MARKER-typografi fra en billed-URL." },
		{ "MAPVIEWER-00015", "Kan ikke hente billede fra angivet URL" },
		{ "MAPVIEWER-00016", "Fejl under forsøg på at rense en cache med mappingmetadata." },
		{ "MAPVIEWER-00017", "MapViewer er ikke klar. Prøv igen senere." },
		{ "MAPVIEWER-00018", "Fejl under analyse af XML-map-anmodning." },
		{ "MAPVIEWER-00019", "Den angivne datakilde findes ikke" },
		{ "MAPVIEWER-00020", "Ugyldig generel eller administrativ XML-anmodning." },
		{ "MAPVIEWER-00021", "Ingen datakilde angivet i XML-forespørgslen." },

		{ "MAPVIEWER-00101", "XML-map-anmodning: Ugyldigt 'geoFeature'-element fundet." },
		{ "MAPVIEWER-00102", "XML-map-anmodning: Ugyldigt 'box'-element fundet." },
		{ "MAPVIEWER-00103", "XML-map-anmodning: Der skal defineres en geometri til 'geoFeature'-elementet." },
		{ "MAPVIEWER-00104", "XML-map-anmodning: Ugyldig geometridefinition fundet." },
		{ "MAPVIEWER-00105", "XML-map-anmodning: 'geoFeature' understøtter ikke postadresser." },
		{ "MAPVIEWER-00106", "XML-map-anmodning: Ugyldig JDBC-temadefinition." },
		{ "MAPVIEWER-00107", "XML-map-anmodning: 'center'-elementet indeholder ikke et 'geoFeature'-underelement." },
		{ "MAPVIEWER-00108", "XML-map-anmodning: 'center'-elementet skal definere en 'size'- eller 'scale'-attribut." },
		{ "MAPVIEWER-00109", "XML-map-anmodning: Ugyldig kortstørrelse eller skaleringsværdi." },
		{ "MAPVIEWER-00110", "XML-map-anmodning: Ugyldig korthøjde/bredde." },
		{ "MAPVIEWER-00111", "XML-map-anmodning: Ugyldigt område for temaskala (min/maks)." },
		{ "MAPVIEWER-00112", "XML-map-anmodning: Ugyldigt WMS-tema angivet." },		
		{ "MAPVIEWER-00113", "Tilladelse nægtet for denne operation." },					
		{ "MAPVIEWER-00114", "Ugyldig type til dynamisk tilknytningsparameter." },
		{ "MAPVIEWER-00115", "list_predefined_themes: Ingen basismap fundet for maptile-lag." },
		{ "MAPVIEWER-00116", "list_predefined_themes: Maptile-lag blev ikke fundet." },

                               // FOI related errors
		{ "MAPVIEWER-06000", "Intern Oracle Maps-fejl. Se MapViewer-logfilen for at få yderligere oplysninger." },
		{ "MAPVIEWER-06001", "Ugyldig FOI-breddeværdi." },
		{ "MAPVIEWER-06002", "Ugyldig FOI-højdeværdi." },
		{ "MAPVIEWER-06003", "Ugyldig FOI ratX-værdi." },
		{ "MAPVIEWER-06004", "Ugyldig FOI ratY-værdi." },
		{ "MAPVIEWER-06005", "Ugyldig værdi i FOI-tilknytningsfelt." },
		{ "MAPVIEWER-06006", "Fejl under gengivelse af en FOI. " },
		{ "MAPVIEWER-06007", "Fejl under gengivelse af en FIG." },
		{ "MAPVIEWER-06008", "Fejl under gengivelse af en POI." },
		{ "MAPVIEWER-06009", "Fejl under behandling af en FOI-anmodning." },
		{ "MAPVIEWER-06010", "Kan ikke få oplysninger om stilfunktion fra database." },
		{ "MAPVIEWER-06011", "Ikke-understøttet FOI-anmodningstype." },
		{ "MAPVIEWER-06012", "Ugyldigt FOI-versionnummer." },
		{ "MAPVIEWER-06013", "Ugyldigt FIG 'gtype'-nummer." },
		{ "MAPVIEWER-06014", "FOI-stil ikke fundet." },
		{ "MAPVIEWER-06015", "Map cachenavn mangler til tilknytning af FOI-tema." },
		{ "MAPVIEWER-06016", "JDBC temabaseret FOI-support er deaktiveret for den givne datakilde." },

                   // Map Tile Server support
		{ "MAPVIEWER-06017", "Opret tile-administrationsopgave: Maptile-lag blev ikke fundet."},
		{ "MAPVIEWER-06018", "Kan ikke læse fra view USER_SDO_TILE_ADMIN_TASKS."},
		{ "MAPVIEWER-06019", "Ugyldigt SRS (spatielt referencesystem). Det kan skyldes et ugyldigt SRID, eller at der ikke er en tilgængelig databaseforbindelse til at hente SRS-oplysningerne"},
		{ "MAPVIEWER-06020", "Ugyldigt navn på maptile-lag. \".\" er ikke tilladt i navne på maptile-lag."},
		{ "MAPVIEWER-06021", "Navnet på maptile-lag er NULL. Kan ikke oprette maptile-laget."},
		{ "MAPVIEWER-06022", "Kan ikke indlæse adapterklassen for map-kilden."},
		{ "MAPVIEWER-06023", "Kan ikke opdatere konfigurationen af databasens maptile-lag."},
		{ "MAPVIEWER-06024", "Klausulen <internal_map_source> eller klausulen <external_map_source> skal være defineret"},
		{ "MAPVIEWER-06025", "Definition af zoomniveauer mangler."},
		{ "MAPVIEWER-06026", "Definition af koordinatsystem mangler."},
		{ "MAPVIEWER-06027", "Adapterklasse for map-kilde er NULL."},
		{ "MAPVIEWER-06028", "Egenskabsnavnet er tomt (NULL) og ignoreres."},
		{ "MAPVIEWER-06029", "Ugyldigt bredde/højdedefinition af tile-billede"},
		{ "MAPVIEWER-06030", "Forkert definition af zoomniveauer."},
		{ "MAPVIEWER-06031", "Kan ikke analysere koordinatdefinition."},
		{ "MAPVIEWER-06032", "Datakilde kan ikke være NULL."},
		{ "MAPVIEWER-06033", "Basis-map kan ikke være NULL for en intern map-kilde."},

		{ "MAPVIEWER-06034", "Datakilde findes ikke."},
		{ "MAPVIEWER-06035", "Basis-map findes ikke."},
		{ "MAPVIEWER-06036", "MapTileServer er ikke klar. Prøv igen senere."},
		{ "MAPVIEWER-06037", "Du skal logge på som administrator for at kunne udføre denne opgave."},
		{ "MAPVIEWER-06038", "Ikke alle scale-, tile_width-, tile_height-definitioner kan være tomme."},
		{ "MAPVIEWER-06039", "Der er ingen konverteringsoplysninger for map-dataenheder tilgængelige. Kan ikke konvertere mesh-regler."},
		{ "MAPVIEWER-06040", "Maptile-server lukkes ned!"},
		{ "MAPVIEWER-06041", "Ugyldigt zoomniveau."},
		{ "MAPVIEWER-06042", "MapViewer er ikke klar."},
		{ "MAPVIEWER-06043", "Kan ikke få adgang til konfigurationen af maptile-lag i database."},
		{ "MAPVIEWER-06044", "Maptile er ikke korrekt angivet i tile-anmodningen."},
		{ "MAPVIEWER-06045", "Kan ikke oprette katalog."},
		{ "MAPVIEWER-06046", "Kan ikke indsætte konfigurationen af maptile-lag i database."},
		{ "MAPVIEWER-06047", "Kan ikke finde maptile-lag."},
		{ "MAPVIEWER-06048", "Kan ikke indlæse adapterens jar-fil i database."},
		{ "MAPVIEWER-06049", "<map_tile_server_admin_request>-tag mangler i anmodningen."},
		{ "MAPVIEWER-06050", "Definitionen af maptile-laget mangler i anmodningen. "},
		{ "MAPVIEWER-06051", "Ukendt anmodningstype."},
		{ "MAPVIEWER-06052", "Fejl ved analyse af xml-anmodning."},
		{ "MAPVIEWER-06053", "Zoomniveau eller -skala er ikke angivet eller er ugyldig."},
		{ "MAPVIEWER-06054", "Definitionen af tile-lokationen mangler i anmodningen. Tile-mesh-koden eller tile-lokationskoordinaterne (tx,ty) skal angives."},
		{ "MAPVIEWER-06055", "Definitionen af map-lokationen/størrelsen mangler i anmodningen. Map-afgrænsningsboksen (bbox) eller map-centeret (cx,cy) og map-størrelsen (bredde, højde) skal angives."},
		{ "MAPVIEWER-06056", "Ugyldig definition af afgrænsningsboks."},
		{ "MAPVIEWER-06057", "Der findes allerede et maptile-lag med det samme navn."}

  	};
}
