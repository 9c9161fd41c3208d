/*
 * Supplies the Portuguese text for the map server's error and status messages as a fixed table
 * keyed by codes of the form MAPVIEWER-nnnnn. The class plugs into the standard Java resource
 * bundle mechanism. A lookup through ResourceBundle.getBundle with this package's Messages base
 * name and a Portuguese locale can resolve to this class, which then answers getString for each
 * code below. The only state is the static table, which getContents hands to the
 * ListResourceBundle superclass. The superclass builds its key index from that table on first use,
 * so no call order is needed beyond the usual bundle lookup.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * The class name carries the "_pt" locale suffix, and ResourceBundle uses that suffix to match
 * this bundle to a Portuguese locale. ListResourceBundle supplies getObject, getKeys and parent
 * fallback. So getObject consults this table first, then any parent bundle. A code found in
 * neither throws MissingResourceException.
 */
public class Messages_pt extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this method when it first needs a key and caches the pairs it reads,
   * so it is normally called once per bundle instance. It returns the shared static array itself
   * rather than a copy. Every entry must be a two-element row of key then value. A null key or
   * value makes the superclass throw NullPointerException while it loads the table.
   */
  public Object[][] getContents()
  {
    // Returning the same array on each call means the superclass index and this field refer to one
    // set of rows. If two rows repeated a key, the superclass index would keep the later row's
    // text, because each row is put into a map in table order.
    return contents;
  }

  /**
   * Each row pairs a code string with a plain message. None of the texts contains {0}-style
   * placeholders, so a caller that runs them through MessageFormat gets them back unchanged. The
   * first codes, 00001 to 00021, cover request handling, configuration loading and data sources.
   * The 001xx codes report invalid parts of an XML map request, such as geoFeature, box, center,
   * scale or theme definitions. The 06xxx codes cover the map tile server and FOI requests,
   * including tile layer definitions, zoom levels, coordinate systems and admin tasks. Row order
   * has no effect on lookup, because retrieval goes by key alone. A new message therefore only
   * needs a new row with a code not already used here. Matching rows in the other locale bundles
   * keep the same code resolvable in every language.
   */
  static final Object[][] contents =
  {
	  { "MAPVIEWER-00001", "Não foi encontrado nenhum parâmetro 'xml_request' no pedido." },
	  { "MAPVIEWER-00002", "Não foi possível obter um MapMaker livre. O servidor está ocupado?" },
	  { "MAPVIEWER-00003", "Ocorrência de erro de SQL durante a geração do mapa." },
	  { "MAPVIEWER-00004", "Incapaz de acrescentar um tema predefinido." },
	  { "MAPVIEWER-00005", "Erro na compressão dos dados da imagem desformatados." },
	  { "MAPVIEWER-00006", "Não foi especificada a localização para gravação dos ficheiros de imagens dos mapas." },
	  { "MAPVIEWER-00007", "Não foi gerada nenhuma imagem do mapa." },
	  { "MAPVIEWER-00008", "Incapaz de acrescentar tema(s) local(is)." },
	  { "MAPVIEWER-00009", "Incapaz de acrescentar tema(s) de JDBC." },
	  { "MAPVIEWER-00010", "Erro no carregamento do ficheiro de configuração do MapViewer." },
	  { "MAPVIEWER-00011", "Erro na criação da origem de dados do mapa." },
	  { "MAPVIEWER-00012", "Erro na ofuscação da senha da origem de dados no ficheiro de configuração." },
	  { "MAPVIEWER-00013", "É necessário que as senhas de texto simples no ficheiro de configuração tenham como prefixo um '!' (ponto de exclamação)." },
	  { "MAPVIEWER-00014", "Erro na adição do estilo MARKER a partir do URL da imagem." },
	  { "MAPVIEWER-00015", "Não é possível extrair a imagem a partir do URL fornecido" },
	  { "MAPVIEWER-00016", "Erro na tentativa de limpeza da cache de metadados de correspondência." },
	  { "MAPVIEWER-00017", "O MapViewer não está pronto. Tente novamente mais tarde." },
	  { "MAPVIEWER-00018", "Erro na análise do pedido do mapa em XML." },
	  { "MAPVIEWER-00019", "A origem de dados especificada não existe." },
	  { "MAPVIEWER-00020", "O pedido em XML genérico ou de admin é inválido." },
	  { "MAPVIEWER-00021", "Não foi especificada nenhuma origem de dados no pedido em XML." },
	  { "MAPVIEWER-00101", "Pedido do mapa em XML: foi encontrado um elemento 'geoFeature' inválido." },
	  { "MAPVIEWER-00102", "Pedido do mapa em XML: foi encontrado um elemento 'box' inválido." },
	  { "MAPVIEWER-00103", "Pedido do mapa em XML: é necessário que o elemento 'geoFeature' tenha uma geometria definida." },
	  { "MAPVIEWER-00104", "Pedido do mapa em XML: foi encontrada uma definição de geometria inválida." },
	  { "MAPVIEWER-00105", "Pedido do mapa em XML: 'geoFeature' não suporta a morada." },
	  { "MAPVIEWER-00106", "Pedido do mapa em XML: a definição do tema de JDBC é inválida." },
	  { "MAPVIEWER-00107", "Pedido do mapa em XML: o elemento 'center' não contém um subelemento 'geoFeature'." },
	  { "MAPVIEWER-00108", "Pedido do mapa em XML: é necessário que o elemento 'center' defina um atributo 'size' ou 'scale'." },
  	  { "MAPVIEWER-00109", "Pedido do mapa em XML: o valor da dimensão ou escala do mapa é inválido." },
	  { "MAPVIEWER-00110", "Pedido do mapa em XML: a altura/largura do mapa é inválida." },
	  { "MAPVIEWER-00111", "Pedido do mapa em XML: o intervalo de escalas (mín./máx.) do tema é inválido." },
	  { "MAPVIEWER-00112", "Pedido do mapa em XML: foi especificado um tema de WMS inválido." },
	  { "MAPVIEWER-00113", "Permissão recusada para esta operação." },
	  { "MAPVIEWER-00114", "Tipo inválido para o parâmetro de associação dinâmico." },
	  { "MAPVIEWER-00115", "list_predefined_themes: Não foi encontrado nenhum mapa de base para a camada de mosaicos do mapa." },
	  { "MAPVIEWER-00116", "list_predefined_themes: A camada de mosaicos do mapa não foi encontrada." },
	  { "MAPVIEWER-06000", "Erro interno do Oracle Maps. Consulte o ficheiro de diário do mapviewer para obter mais informações." },
	  { "MAPVIEWER-06001", "O valor de largura de FOI está incorrecto." },
	  { "MAPVIEWER-06002", "O valor de altura de FOI está incorrecto." },
	  { "MAPVIEWER-06003", "O valor ratX de FOI está incorrecto." },
	  { "MAPVIEWER-06004", "O valor ratY de FOI está incorrecto." },
	  { "MAPVIEWER-06005", "O valor de caixa circundante de FOI está incorrecto." },
	  { "MAPVIEWER-06006", "Erro na apresentação de FOI. " },
	  { "MAPVIEWER-06007", "Erro na apresentação de FIG." },
	  { "MAPVIEWER-06008", "Erro na apresentação de POI." },
	  { "MAPVIEWER-06009", "Erro no processamento do pedido de FOI." },
	  { "MAPVIEWER-06010", "Não é possível obter as informações de funcionalidade de estilo da base de dados." },
	  { "MAPVIEWER-06011", "O tipo de pedido de FOI não é suportado." },
	  { "MAPVIEWER-06012", "O número da versão de FOI é incorrecto." },
	  { "MAPVIEWER-06013", "O número de 'gtype' de FIG é incorrecto." },
	  { "MAPVIEWER-06014", "O estilo de FOI não foi encontrado." },
	  { "MAPVIEWER-06015", "Falta o nome da cache do mapa do tema de FOI circundante." },
	  { "MAPVIEWER-06016", "O suporte de FOI baseado no tema do JDBC está desactivado para a origem de dados indicada." },
	  { "MAPVIEWER-06017", "Criar tarefa de admin de mosaicos: A camada de mosaicos do mapa não foi encontrada." },
	  { "MAPVIEWER-06018", "Não é possível ler a partir da vista USER_SDO_TILE_ADMIN_TASKS." },
	  { "MAPVIEWER-06019", "O SRS (sistema de referenciação espacial) é inválido. É possível que esta situação seja causada por uma SRID inválida ou por não existir nenhuma ligação à base de dados disponível para obter informações do SRS" },
	  { "MAPVIEWER-06020", "O nome da camada de mosaicos do mapa é inválido. \".\" não é permitido nos nomes de camadas de mosaicos do mapa." },
	  { "MAPVIEWER-06021", "O nome da camada de mosaicos do mapa é nulo. Não é possível criar a camada de mosaicos do mapa." },
	  { "MAPVIEWER-06022", "Não é possível carregar a classe do adaptador de origem do mapa." },
	  { "MAPVIEWER-06023", "Não é possível actualizar a configuração da camada de mosaicos do mapa da base de dados." },
	  { "MAPVIEWER-06024", "É necessário definir a cláusula <internal_map_source> ou <external_map_source>" },
	  { "MAPVIEWER-06025", "Falta a definição dos níveis de zoom." },
	  { "MAPVIEWER-06026", "Falta a definição do sistema de coordenadas." },
	  { "MAPVIEWER-06027", "A classe do adaptador de origem do mapa é nula." },
	  { "MAPVIEWER-06028", "O nome da propriedade está vazio (nulo) e é ignorado." },
	  { "MAPVIEWER-06029", "A definição de largura/altura da imagem do mosaico é inválida"},
	  { "MAPVIEWER-06030", "A definição dos níveis de zoom está incorrecta."},
	  { "MAPVIEWER-06031", "Não é possível analisar a definição da coordenada."},
	  { "MAPVIEWER-06032", "Não é possível que a origem de dados seja nula."},
	  { "MAPVIEWER-06033", "Não é possível que o mapa de base seja nulo para uma origem de mapa interna."},
	  { "MAPVIEWER-06034", "A origem de dados não existe."},
	  { "MAPVIEWER-06035", "O mapa de base não existe."},
	  { "MAPVIEWER-06036", "MapTileServer não está pronto. Tente novamente mais tarde." },
	  { "MAPVIEWER-06037", "É necessário entrar em sessão como utilizador de admin para efectuar esta tarefa." },
	  { "MAPVIEWER-06038", "Não é possível que todas as definições de scale, tile_width, tile_height estejam vazias." },
	  { "MAPVIEWER-06039", "Não estão disponíveis informações de conversão da unidade de dados do mapa. Não é possível criar regras de mesh." },
	  { "MAPVIEWER-06040", "O servidor de mosaicos do mapa está a ser encerrado!" },
	  { "MAPVIEWER-06041", "Nível de zoom inválido." },
	  { "MAPVIEWER-06042", "O MapViewer não está pronto." },
	  { "MAPVIEWER-06043", "Não é possível ter acesso à configuração da camada de mosaicos do mapa na base de dados." },
	  { "MAPVIEWER-06044", "O mosaico do mapa não foi especificado correctamente no pedido de mosaico." },
	  { "MAPVIEWER-06045", "Não é possível criar o directório. " },
	  { "MAPVIEWER-06046", "Não é possível inserir a configuração da camada de mosaicos do mapa na base de dados." },
	  { "MAPVIEWER-06047", "Não é possível encontrar a camada de mosaicos do mapa." },
	  { "MAPVIEWER-06048", "Não é possível carregar o ficheiro jar do adaptador na base de dados." },
	  { "MAPVIEWER-06049", "Falta o identificador <map_tile_server_admin_request> no pedido." },
	  { "MAPVIEWER-06050", "Falta a definição da camada de mosaicos do mapa no pedido. " },
	  { "MAPVIEWER-06051", "Tipo de pedido desconhecido." },
	  { "MAPVIEWER-06052", "Erro na análise do pedido em XML." },
	  { "MAPVIEWER-06053", "A escala ou o nível de zoom não foi especificado ou é inválido." },
	  { "MAPVIEWER-06054", "Falta a definição da localização do mosaico no pedido. É necessário especificar o código mesh do mosaico ou as coordenadas da localização do mosaico (tx,ty)." },
	  { "MAPVIEWER-06055", "Falta a definição da localização/dimensão do mapa no pedido. É necessário especificar a caixa circundante do mapa (bbox) ou o centro do mapa (cx,cy) e a dimensão do mapa (width,height)." },
	  { "MAPVIEWER-06056", "A definição da caixa circundante é inválida." },
	  { "MAPVIEWER-06057", "Já existe uma camada de mosaicos do mapa com o mesmo nome. " },
  };
}
