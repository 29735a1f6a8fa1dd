/*
 * Builds an agent record either from an AMap cloud search item or from a JSON object, filling
 * private fields that are read through getters and setters. Each constructor hands off to one
 * parser. parse reads agent_id, logo, telephone and introduce from the item's custom-field map.
 * parseJson reads them as top-level keys and takes coordinates from a two-element array. Fields a
 * source lacks keep their Java defaults, 0 or null.
 */
package com.seltevo.yixinli.model;

import com.amap.api.cloud.model.CloudItem;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Agent implements Serializable{
	private int agent_id;// 代理商id
	private String name;// 代理商名称
	private String logo;
	private String telephone;// 电话号码
	private int distance;// 距离
	private String address;// 地址
	private String introduce;// 代理商信息介绍
	private double longitude;// 经度
	private double latitude;// 纬度

	/**
	 * 通过搜索结果构造Agent
	 * 
	 * @param  item 代理商数据
	 */
	public Agent(CloudItem item) {
		parse(item);
	}

	/**
	 * 通过代理商json对象构造Agent
	 * 
	 * @param  json 代理商json数据
	 */
	public Agent(JSONObject json) {
		parseJson(json);
	}

	public int getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(int agent_id) {
		this.agent_id = agent_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * A null item leaves every field at its default. The coordinate lines need a non-null
	 * getLatLonPoint. The custom fields must hold a numeric agent_id, because Integer.parseInt
	 * throws on null or non-digits; fields set before that point stay set.
	 */
	public void parse(CloudItem item) {
		if (item != null) {
			name = item.getTitle();
			distance = item.getDistance();
			address = item.getSnippet();
			longitude = item.getLatLonPoint().getLongitude();
			latitude = item.getLatLonPoint().getLatitude();
			Map<String, String>	customfield = item.getCustomfield();
			if (customfield != null) {
				agent_id = Integer.parseInt(customfield.get("agent_id"));
				logo = customfield.get("logo");
				telephone = customfield.get("telephone");
				introduce = customfield.get("introduce");
			}
		}
	}

	/**
	 * Each key is read only when present, so partial JSON fills only what it carries. A value of
	 * the wrong type throws, which ends parsing at that key; fields set so far remain, and the
	 * exception is swallowed.
	 */
	private void parseJson(JSONObject json) {
		if (json != null) {
			try {
				// The JSON key title fills name, just as parse takes name from the item title.
				if(json.has("title")) {
					name = json.getString("title");
				}
				if(json.has("distance")) {
					distance = json.getInt("distance");
				}
				if(json.has("address")) {
					address = json.getString("address");
				}
				if(json.has("location")) {
					// Element 0 is longitude and element 1 is latitude, so [116.4, 39.9] gives
					// longitude 116.4 and latitude 39.9.
					JSONArray locArray = json.getJSONArray("location");
					longitude = locArray.getDouble(0);
					latitude = locArray.getDouble(1);
				}
				if(json.has("agent_id")) {
					agent_id = json.getInt("agent_id");
				}
				if(json.has("logo")) {
					logo = json.getString("logo");
				}
				if(json.has("telephone")) {
					telephone = json.getString("telephone");
				}
				if(json.has("introduce")) {
					introduce = json.getString("introduce");
				}
			} catch (Exception e) {
			}
		}
	}
}
