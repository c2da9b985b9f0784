/*
 * Contract for persisting one data class: it reports the type, reads a value from a file, and
 * writes a value.
 */
package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public
interface FileStore
{
	Class getDataClass();
	
	//region MISC
	Object readFile(File file)
			throws FileNotFoundException;
	//endregion
	
	void writeFile(Object value)
			throws IOException;
}
