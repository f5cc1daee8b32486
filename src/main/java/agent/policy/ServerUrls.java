/*
 * Plain holder for one region's SPOC, UQS and R3 addresses and the region name.
 */
package agent.policy;

public class ServerUrls {
	public String spocUrl;
	public String uqsUrl;
	public String r3Url;
	public String regionName;
}
