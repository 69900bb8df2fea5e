/*
 * Holds a city and its counties bound from JSON; getCountrys flattens the counties into a list of
 * their names for display.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityBean  implements Serializable {

	@JsonField(name = "id")
	private String id;
	@JsonField(name = "cityName")
	private String cityName;

	@JsonField(name = "addressCounties", type = 3)
	private List<Countrys> addressCounties;

	public List<Countrys> getAddressCounties() {
		return addressCounties;
	}

	public void setAddressCounties(List<Countrys> addressCounties) {
		this.addressCounties = addressCounties;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Collects each county's name in list order into a new list per call, then prints the count to
	 * standard output; addressCounties must be non-null, since the for-each loop dereferences it.
	 */
	public List<String> getCountrys() {
		
		List<String> countrys = new ArrayList<String>();
		
		for(Countrys c : this.addressCounties){
			countrys.add(c.getCountyName());
		}
		
		System.out.println(new StringBuilder().append("Countrys==>").append(countrys.size()));
		return countrys;
	}

}
