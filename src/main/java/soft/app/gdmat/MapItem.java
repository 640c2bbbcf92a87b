/*
 * Base type for map entries holding an int type, a key and a keyword set at construction;
 * writeValue writes nothing and returns false unless a subclass overrides it.
 */
package soft.app.gdmat;

import java.io.IOException;

abstract class MapItem{
	private int type; //type
	Object key;
	String keyword;
	
	protected MapItem(final int type,final Object key,final String keyword){
		this.type=type;
		this.key=key;
		this.keyword=keyword;
	}
	public final int getType(){
		return type;	  //type
	}
	public final Object getKey(){
		return key;
	}
	public final String getKeyword(){
		return keyword;
	}
	public boolean writeValue(Object value,AttributeWriter writer,boolean force)throws IOException{ return false; }
}
