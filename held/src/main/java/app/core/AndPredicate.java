/*
 * Combines a list of predicates with logical AND, testing them in list order and stopping at the
 * first that rejects.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
  /**
   * Held by reference, so later changes to the passed list change this predicate's result,
   * equality and hash.
   */
  public final List predicates;
  
  public AndPredicate(List paramList) {
    this.predicates = paramList;
  }
  
  public final boolean apply(Object paramObject) {
    // An empty list accepts every input.
    for (int b = 0; b < this.predicates.size(); b++) {
      if (!((Predicate)this.predicates.get(b)).apply(paramObject))
        return false; 
    } 
    return true;
  }
  
  public final boolean equals(Object paramObject) {
    if (paramObject instanceof AndPredicate) {
      return this.predicates.equals(((AndPredicate)paramObject).predicates);
    } 
    return false;
  }
  
  public final int hashCode() {
    // Offsets the list hash by a fixed constant, so it differs from the list's own hash and stays
    // consistent with equals.
    return this.predicates.hashCode() + 306654252;
  }
  
  public final String toString() {
    // Renders as Predicates.and(p1,p2), using each element's toString, separated by commas with no
    // spaces.
    StringBuilder stringBuilder = new StringBuilder("Predicates.and(");
    boolean bool = true;
    Iterator iterator = this.predicates.iterator();
    while (iterator.hasNext()) {
      Object object = iterator.next();
      if (!bool)
        stringBuilder.append(','); 
      stringBuilder.append(object);
      bool = false;
    } 
    return stringBuilder.append(')').toString();
  }
}
