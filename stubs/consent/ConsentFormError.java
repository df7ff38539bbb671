/*
 * Stand-in for the ad consent helper, which no registry here serves: there is no consent form to
 * show, so consent is gathered at once and ads may be requested.
 */
package consent;

public class ConsentFormError {
}
