/*
 * One digest's signed reputation score and prevalence, with Lombok-generated accessors.
 */
package garlalin.client;

import lombok.Data;

@Data
public class GarlaLinReputation
{
	public Integer reputation;
	public int prevalence;
}
