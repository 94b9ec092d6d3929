/*
 * handleServiceList takes a ThirdServiceBean list and performs no action on it.
 */
package unnamed;

import com.wellatro.news.util.fetchnews.ThirdServiceBean;

import java.util.ArrayList;

public class ThirdServiceListHandler {

	public static void handleServiceList(ArrayList<ThirdServiceBean> serviceList) {
	}
}
