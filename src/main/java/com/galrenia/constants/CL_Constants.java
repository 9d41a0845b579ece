/*
 * Shared constants for the application: a name-and-version string, fonts and date formats.
 * CL_SplashScreen implements this interface, so it can use these fields without a qualifier. Every
 * field is created once, when the interface is first initialised, and the same instance is then
 * shared by every user.
 */
package com.galrenia.constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {

	// version number
	final static public String VERSION = "2025.0.0";
	/**
	 * Both parts are compile-time constants, so the result is folded into one literal:
	 * "SampleWorks GIFAnimationCreator v2025.0.0".
	 */
	final static public String SOFTWARE = "SampleWorks GIFAnimationCreator v" + VERSION;

	// some Fonts
	final static public Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS",Font.PLAIN,11);
	/**
	 * All these fonts ask for the family by name; if that family is not installed, AWT substitutes
	 * its default font at the same style and size.
	 */
	final static public Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS",Font.PLAIN,12);
	final static public Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS",Font.PLAIN,14);
	final static public Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS",Font.PLAIN,16);
	final static public Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS",Font.BOLD,11);
	final static public Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS",Font.BOLD,12);
	final static public Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS",Font.BOLD,14);
	final static public Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS",Font.BOLD,16);
	final static public Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS",Font.BOLD,18);
	final static public Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS",Font.BOLD,20);
	final static public Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS",Font.BOLD,24);
	/**
	 * This is the only monospaced entry here; the others all use the same family.
	 */
	final static public Font FONT_COURIER_PLAIN_12 = new Font("Courier",Font.PLAIN,12);

	// DateFormat
	final static public DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	/**
	 * In these patterns HH is the 24-hour hour, mm is minutes and MM is the month, so 14:07:09
	 * formats as "14:07:09" and never "02:07:09".
	 */
	final static public DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	final static public DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
	final static public DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	final static public DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Day comes before month, so 5 March 2024 formats as "20240503", while the yyyyMMdd entry
	 * above gives "20240305".
	 */
	final static public DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	/**
	 * US order, month first: 5 March 2024 formats as "03/05/2024", while the dd/MM/yyyy entry
	 * below gives "05/03/2024".
	 */
	final static public DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	final static public DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	final static public DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	final static public DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	final static public DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	final static public DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	final static public DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	/**
	 * Same day-before-month order as yyyyddMM, with hours and minutes appended, so 5 March 2024
	 * 14:07 formats as "202405031407".
	 */
	final static public DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	final static public DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	final static public DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
}
