/*
 * Models a province from JSON with its id, name and list of CityBean entries. getCitys flattens
 * that list into plain city names.
 */
package com.dalneto.zhongkedai.beans;

import com.dalneto.zhongkedai.base.JsonBinding.JsonField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProvBean implements Serializable{

	@JsonField(name = "id")
	private String id;
	@JsonField(name = "provinceName")
	private String provinceName;
	
	@JsonField(name = "addressCities",type=3)
	private List<CityBean> addressCities;
	public List<CityBean> getAddressCities() {
		return addressCities;
	}
	public void setAddressCities(List<CityBean> addressCities) {
		this.addressCities = addressCities;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public ProvBean() {
		super();
	}
	/**
	 * Builds a new list of getCityName results in the same order as addressCities. addressCities
	 * must be non-null; an empty list yields an empty result. Prints the count to standard output
	 * on each call.
	 */
	public List<String> getCitys(){
		List<String> citys=new ArrayList<String>();
		for(CityBean city:this.addressCities){
			citys.add(city.getCityName());
		}
		System.out.println("citys==>"+citys.size());
		return citys;
	}
}
