/*
 * Supplies the Brazilian Portuguese texts for the server's error and status messages, keyed by
 * codes such as "MAPVIEWER-00019". The class follows the standard ResourceBundle naming
 * convention: the locale suffix "_pt_BR" on the base name lets ResourceBundle.getBundle pick it
 * for that locale. The base name is oracle.lbs.mapserver.core.Messages. The whole table lives in
 * one static array. ListResourceBundle reads it through getContents the first time a key is looked
 * up, and later lookups are served from the map built from it. A key absent here is searched in
 * the parent bundle, such as a language-only or default Messages bundle, if one is on the
 * classpath.
 */
package oracle.lbs.mapserver.core;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle keeps the class down to a data table. Key lookup, the getKeys
 * enumeration and parent fallback come from the base class.
 * ResourceBundle.getString("MAPVIEWER-00007") on this bundle returns "Nenhuma imagem de mapa
 * gerada." A key found neither here nor in any parent makes getString throw
 * MissingResourceException.
 */
public class Messages_pt_BR
  extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first needs a lookup. It copies each two-element row
   * into a hash map, with the first element as the key and the second as the value. If two rows
   * carried the same key, the later row's value would replace the earlier one. A null key or value
   * would cause a NullPointerException during that load.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy. The base class reads it only once
    // per bundle instance, so edits to the array after the first lookup would not appear in that
    // bundle's answers.
    return contents;
  }

  /**
   * Each row pairs a string key with its Portuguese message, and getString expects both to be
   * strings. The keys are grouped into three ranges. The 00001–00021 range holds general request,
   * configuration and data source errors. The 00101–00116 range holds validation errors for XML
   * map requests. The 06000–06057 range holds FOI, FIG and POI conversion errors plus map tile
   * layer and tile server errors. The numbering inside a range runs without gaps, but the ranges
   * themselves are not contiguous. A new message should therefore take the next free number in the
   * range for its area. Some values end with a trailing space, for example 06006, 06045, 06050 and
   * 06057. That spacing is part of the stored text and is returned exactly as written. Values with
   * embedded quotes, such as 00013 with '!', are plain strings here and are not formatted by this
   * class.
   */
  static final Object[][] contents =
 { { "MAPVIEWER-00001", "Nenhum parâmetro 'xml_request' encontrado na solicitação."},
    { "MAPVIEWER-00002", "Não foi possível obter um MapMaker. O servidor está ocupado?"},
    { "MAPVIEWER-00003", "Ocorreu um erro de SQL ao gerar mapa."},
    { "MAPVIEWER-00004", "Não é possível adicionar um tema predefinido."},
    { "MAPVIEWER-00005", "Erro ao compactar dados de imagem brutos."},
    { "MAPVIEWER-00006", "Local para salvar arquivos de imagem de mapa não especificado."},
    { "MAPVIEWER-00007", "Nenhuma imagem de mapa gerada."},
    { "MAPVIEWER-00008", "Não é possível adicionar tema(s) local(is)."},
    { "MAPVIEWER-00009", "Não é possível adicionar tema(s) JDBC."},
    { "MAPVIEWER-00010", "Erro ao carregar arquivo de configuração MapViewer."},
    { "MAPVIEWER-00011", "Erro ao criar uma origem de dados de mapas."},
    { "MAPVIEWER-00012", "Erro ao ofuscar senha da origem de dados no arquivo de configuração."},
    { "MAPVIEWER-00013", "As senhas de texto não criptografado no arquivo de configuração devem ser prefixadas com um '!' (ponto de exclamação)."},
    { "MAPVIEWER-00014", "Erro ao adicionar um estilo MARKER do URL de uma imagem."},
    { "MAPVIEWER-00015", "Não é possível extrair imagem do URL fornecido"},
    { "MAPVIEWER-00016", "Erro ao tentar limpar um cache de metadados de mapeamento."},
    { "MAPVIEWER-00017", "O MapViewer não está pronto. Tente novamente mais tarde."},
    { "MAPVIEWER-00018", "Erro de parse em uma solicitação de mapa XML."},
    { "MAPVIEWER-00019", "A origem de dados especificada não existe."},
    { "MAPVIEWER-00020", "Solicitação para fins gerais ou XML do administrador inválida."},
    { "MAPVIEWER-00021", "Nenhuma origem de dados especificada na solicitação de XML."},
    { "MAPVIEWER-00101", "solicitação de mapa XML: elemento 'geoFeature' inválido encontrado."},
    { "MAPVIEWER-00102", "solicitação de mapa XML: elemento 'box' inválido encontrado."},
    { "MAPVIEWER-00103", "solicitação de mapa XML: elemento 'geoFeature' deve ter uma geometria definida."},
    { "MAPVIEWER-00104", "solicitação de mapa XML: definição de geometria inválida encontrada."},
    { "MAPVIEWER-00105", "solicitação de mapa XML: 'geoFeature' não suporta endereço postal."},
    { "MAPVIEWER-00106", "solicitação de mapa XML: definição de tema JDBC inválida."},
    { "MAPVIEWER-00107", "solicitação de mapa XML: elemento 'center' não contém um subelemento 'geoFeature'."},
    { "MAPVIEWER-00108", "solicitação de mapa XML: elemento 'center' deve definir um atributo 'size' ou 'scale'."},
    { "MAPVIEWER-00109", "solicitação de mapa XML: tamanho ou valor de escala do mapa inválido."},
    { "MAPVIEWER-00110", "solicitação de mapa XML: altura/largura de mapa inválida."},
    { "MAPVIEWER-00111", "solicitação de mapa XML: intervalo da escala (min/máx) de temas inválido."},
    { "MAPVIEWER-00112", "solicitação de mapa XML: tema WMS inválido especificado."},
    { "MAPVIEWER-00113", "Permissão negada para essa operação."},
    { "MAPVIEWER-00114", "Tipo inválido para parâmetro de associação dinâmico."},
    { "MAPVIEWER-00115", "list_predefined_themes: Nenhum mapa de base encontrado para a camada lado a lado do mapa."},
    { "MAPVIEWER-00116", "list_predefined_themes: Camada lado a lado do mapa não encontrada."},
    { "MAPVIEWER-06000", "Erro interno do Oracle Maps. Consulte o arquivo de log do mapviewer para mais informações."},
    { "MAPVIEWER-06001", "Valor da largura FOI incorreto."},
    { "MAPVIEWER-06002", "Valor da altura FOI incorreto."},
    { "MAPVIEWER-06003", "Valor ratX FOI incorreto."},
    { "MAPVIEWER-06004", "Valor ratY FOI incorreto."},
    { "MAPVIEWER-06005", "Valor do quadro delimitador FOI incorreto."},
    { "MAPVIEWER-06006", "Erro ao converter um FOI. "},
    { "MAPVIEWER-06007", "Erro ao converter um FIG."},
    { "MAPVIEWER-06008", "Erro ao converter um POI."},
    { "MAPVIEWER-06009", "Erro ao processar uma solicitação FOI."},
    { "MAPVIEWER-06010", "Não é possível obter informações do recurso de estilo no banco de dados."},
    { "MAPVIEWER-06011", "Tipo de solicitação FOI não suportada."},
    { "MAPVIEWER-06012", "Número da versão do FOI incorreto."},
    { "MAPVIEWER-06013", "Número do 'gtype' do FIG incorreto."},
    { "MAPVIEWER-06014", "Estilo do FOI não encontrado."},
    { "MAPVIEWER-06015", "Falta o nome do cache de mapa para o tema FOI delimitador."},
    { "MAPVIEWER-06016", "O suporte a FOI baseado em tema JDBC está desativado para a origem de dados estipulada."},
    { "MAPVIEWER-06017", "Criar tarefa administrativa lado a lado: Camada lado a lado do mapa não encontrada."},
    { "MAPVIEWER-06018", "Não é possível ler da view USER_SDO_TILE_ADMIN_TASKS."},
    { "MAPVIEWER-06019", "SRS (sistema de referência espacial) inválido. Isto pode ocorrer por causa de um SRID inválido ou nenhuma conexão do banco de dados está disponível para recuperar informações sobre o SRS"},
    { "MAPVIEWER-06020", "Nome da camada lado a lado do mapa inválido. \".\" não é permitido em nomes de camada lado a lado do mapa."},
    { "MAPVIEWER-06021", "O nome da camada lado a lado do mapa é nulo. Não é possível criar uma camada lado a lado do mapa."},
    { "MAPVIEWER-06022", "Não é possível carregar a classe do adaptador de origem do mapa."},
    { "MAPVIEWER-06023", "Não é possível fazer o update da configuração da camada lado a lado do mapa."},
    { "MAPVIEWER-06024", "Nem a cláusula <internal_map_source>, nem a cláusula <external_map_source> devem ser definidas"},
    { "MAPVIEWER-06025", "O níveis de definição do zoom não foram encontrados."},
    { "MAPVIEWER-06026", "A definição do sistema de coordenadas não foi encontrado."},
    { "MAPVIEWER-06027", "A classe do adaptador de origem do mapa é nula."},
    { "MAPVIEWER-06028", "O nome de propriedade está vazio(nulo) e é ignorado."},
    { "MAPVIEWER-06029", "definição de espessura/altura da imagem lado a lado inválida"},
    { "MAPVIEWER-06030", "Definição de níveis de zoom errada."},
    { "MAPVIEWER-06031", "Não é possível fazer o parse da definição da coordenada."},
    { "MAPVIEWER-06032", "A origem de dados não pode ser nula."},
    { "MAPVIEWER-06033", "O mapa base não pode ser nulo para uma origem de mapa interna."},
    { "MAPVIEWER-06034", "A origem de dados não existe."},
    { "MAPVIEWER-06035", "Mapa de base não existe."},
    { "MAPVIEWER-06036", "O TileServer do Mapa não está pronto. Tente novamente mais tarde."},
    { "MAPVIEWER-06037", "Você deve efetuar o log-in como um usuário admin para poder executar esta tarefa."},
    { "MAPVIEWER-06038", "Nem todas as escalas, definições de tile_width, tile_height podem ficar vazias."},
    { "MAPVIEWER-06039", "Nenhuma informação de conversão de unidade de dados do mapa está disponível. Não é possível criar regras de mesh."},
    { "MAPVIEWER-06040", "O servidor do lado a lado do mapa está sendo desativado!"},
    { "MAPVIEWER-06041", "Nível de zoom inválido."},
    { "MAPVIEWER-06042", "O MapViewer não está pronto."},
    { "MAPVIEWER-06043", "Não é possível acessar a configuração da camada lado a lado do mapa no banco de dados."},
    { "MAPVIEWER-06044", "O lado a lado do mapa não está especificado corretamente na solicitação lado a lado."},
    { "MAPVIEWER-06045", "Não é possível criar o diretório. "},
    { "MAPVIEWER-06046", "Não é possível inserir a configuração da camada lado a lado do mapa no banco de dados."},
    { "MAPVIEWER-06047", "Não é possível encontrar a camada lado a lado do mapa."},
    { "MAPVIEWER-06048", "Não é possível carregar o arquivo jar do adaptador no banco de dados."},
    { "MAPVIEWER-06049", "<map_tile_server_admin_request> a tag não foi encontrada na solicitação."},
    { "MAPVIEWER-06050", "A definição da camada lado a lado do mapa não foi encontrada na solicitação. "},
    { "MAPVIEWER-06051", "Tipo de solicitação desconhecida."},
    { "MAPVIEWER-06052", "Erro ao efetuar parse da solicitação xml."},
    { "MAPVIEWER-06053", "O nível ou escala de zoom não está especificado ou é inválido."},
    { "MAPVIEWER-06054", "A definição da localização lado a lado não foi encontrada na solicitação. Ou o código do mesh lado a lado ou as coordenadas(tx,ty) do local lado a lado devem ser especificados."},
    { "MAPVIEWER-06055", "A definição de localização/tamanho do mapa não foi encontrada na solicitação. Ou o quadro delimitador do mapa(bbox) ou o centro do mapa(cx,cy) e o tamanho do mapa(largura, altura) devem ser especificados."},
    { "MAPVIEWER-06056", "Definição de quadro delimitador inválida."},
    { "MAPVIEWER-06057", "Já existe uma camada lado a lado do mapa com este mesmo nome. "}};
}
