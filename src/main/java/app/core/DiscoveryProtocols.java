/*
 * Translates short discovery-protocol names into other protocol names, either one string at a time
 * or element by element over a list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiscoveryProtocols {

  public static String mapProtocol(String str) {
    // Null, empty and unrecognised names all map to null. For example, "inet" gives "mdns" and
    // "cloud" gives "tcomm".
    if (StringUtils.isNullOrEmpty(str)) {
      return null;
    }
    if ("inet".equals(str)) {
      return "mdns";
    } else if ("cloud".equals(str)) {
      return "tcomm";
    } else if ("bt".equals(str)) {
      return "bt";
    } else if ("dial".equals(str)) {
      return "dial";
    } else if ("ssdp".equals(str)) {
      return "ssdp";
    } else {
      return null;
    }
  }

  public static List<String> mapProtocols(List<String> list) {
    if (list == null || list.isEmpty()) {
      return Collections.emptyList();
    }
    // The output keeps the input's size and order, so unknown entries leave null slots instead of
    // being dropped.
    ArrayList arrayList = new ArrayList(list.size());
    for (String str : list) {
      arrayList.add(mapProtocol(str));
    }
    return arrayList;
  }
}
