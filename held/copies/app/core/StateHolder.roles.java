// Moved out of held/src/main/java/app/core/StateHolder.java (out of every build): the field below.
// Nothing reads StateHolder.state and its class Store exists nowhere in the tree.
/*
    public final Store state = new Store();
*/
