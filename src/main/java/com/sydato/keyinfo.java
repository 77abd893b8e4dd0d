/*
 * Holds two fixed ad unit identifier strings and returns each one through its own getter.
 */
package com.sydato;

public class keyinfo{
	private String kidBanner = "YOUR_BANNER_AD_UNIT_ID";
	private String kidCp = "YOUR_CP_AD_UNIT_ID";
	public String getkidBanner() {return kidBanner;}
	public String getkidCp() {return kidCp;}
}
