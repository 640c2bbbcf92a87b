package soft.app.gdmat;

import java.io.IOException;

abstract class MapItem{
	private int type; //type
	Object value;
	String label;
	
	protected MapItem(final int type,final Object value,final String label){
		this.type=type;
		this.value=value;
		this.label=label;
	}
	public final int getIndex(){
		return type;	  //type
	}
	public final Object getContent(){
		return value;
	}
	public final String getTitle(){
		return label;
	}
	public boolean writeValue(Object value,AttributeWriter writer,boolean force)throws IOException{ return false; }
}
