/*
 * Orders CloudBookGroup items for an AlbumFilterTask: by pinyin string when its filterMode is
 * nonzero, otherwise by time with the newest first.
 */
package unnamed;

import com.torbedor.iReader.cloud3.vo.CloudBookGroup;

import java.util.Comparator;

public class CloudItemComparator implements Comparator{
    
    public final AlbumFilterTask owner;  
    
	public CloudItemComparator(AlbumFilterTask mgr) {
		owner = mgr;
	}
	
    public int compareItems(CloudBookGroup item1, CloudBookGroup item2) {
        if(owner.filterMode != 0)
        {
            return item1.getPinYin().compareTo(item2.getPinYin());
        }
        else
        {
            // Comparing with > and < yields -1, 0 or 1 without subtracting, so times 5 and 3 give
            // -1 and 5 sorts first.
            return (item1.getTime() > item2.getTime()) ? -1 : ((item1.getTime() < item2.getTime()) ? 1 : 0);
        }
    }  
	
    @Override
    public int compare(Object item1, Object item2) {  
 
    	// The raw casts mean any element that is not a CloudBookGroup raises ClassCastException.
    	return compareItems((CloudBookGroup)item1, (CloudBookGroup)item2);

    }    
}
