/*
 * Part of the stand-in for the app's server (see StandInServer): the areas of a city with their
 * business circles.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AreaActions {

	static void register(final StandInServer server) {
		// cityid -> [{areaid, areaname, circles: [{businessid, businessname}]}] from the seeded tables
		server.on("areas", form -> {
			List<Map<String, Object>> areas = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> area : server.where("areas", "cityid", StandInServer.asLong(StandInServer.need(form, "cityid")))) {
				List<Map<String, Object>> circles = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> circle : server.where("circles", "areaid", area.get("id"))) {
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("businessid", circle.get("id"));
					item.put("businessname", circle.get("name"));
					circles.add(item);
				}
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("areaid", area.get("id"));
				item.put("areaname", area.get("name"));
				item.put("circles", circles);
				areas.add(item);
			}
			return areas;
		});
	}
}
