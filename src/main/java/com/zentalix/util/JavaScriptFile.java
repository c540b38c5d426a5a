/*
 * Maps four script file names to their paths under js/, built once at class load; an unlisted name
 * returns null.
 */
package com.zentalix.util;

import java.util.HashMap;
import java.util.Map;

public class JavaScriptFile {

	public static Map<String, String> map=new HashMap <String,String>();
	
	static {
		map.put("zepto.min.js","js/zepto.min.js");
		map.put("swiper-3.2.5.jquery.min.js","js/swiper-3.2.5.jquery.min.js");
		map.put("swiper-3.2.5.min.js","js/swiper-3.2.5.min.js");
		map.put("jquery.min.js","js/jquery.min.js");
	}
}
