/*
 * Holds app-wide settings as static fields: a changeable flag that turns AdMob ads on or off, plus
 * fixed texts for share emails, a policy link, social usernames and a contact address.
 */
package quotes;

public class Config
{

	/**
	 * SHOW / HIDE ADS FROM APP
	 * */
	public static boolean showAdmobAds = true;

	public static final  String emailSubject = "Best Status and Quotes app";
	public static final  String emailBodyText = "Best Status and Quotes app is Best App on Google Play Store.";


	public static final String privacyPolicyURL = "https://sites.google.com/site//";

	public static final String usernameInstagram = "exampleuser";
	public static final String usernameFacebook = "exampleuser";

	public static final String contactUsEmail = "contact@mail.example";


}
