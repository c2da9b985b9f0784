package app.core;

import java.util.LinkedList;
import java.util.Map;

public class ClassMultiMap
{
  public final LinkedList<Map<Class<?>,Object>> maps;

  public ClassMultiMap()
  {
    maps = new LinkedList<>();
  }
  
  /**
   * Returns a list of all values whose key is "targetClazz" in this map set. 
   * @param targetClazz Key class for lookup
   * @return list of values, empty if none match
   */
  public final LinkedList valuesOf(Class targetClazz)
  {
    LinkedList retVal = new LinkedList();
    for (Map<Class<?>,Object> map : maps)
    {
      // containsKey is checked so that a key mapped to null still adds a null entry. Results
      // follow the order of the maps.
      if(map.containsKey(targetClazz))
        retVal.add(map.get(targetClazz));
    }
    return retVal;
  }
}
