/*
 * Holds settings for the reputation service along with a provider of `GarlaLinClient`, and turns a
 * parsed `ResponseList` into map entries keyed by hex digest. `populateReputations` walks the
 * responses in order and builds a `GarlaLinReputation` for each one. It takes the score, makes it
 * negative for a BAD verdict, and reads the prevalence from a `ReputationDetails` message embedded
 * in the response metadata. `hexToBytes` converts a hex string back into bytes.
 */
package garlalin.client;

import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.reputation.service.api.model.messages.SwrepProtos.ResponseList;
import app.proto.reputation.service.api.model.messages.details.ReputationDetails;

import java.util.Map;

import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GarlaLinSettings {
    public static final Logger LOG = LoggerFactory.getLogger(GarlaLinSettings.class);

    public Provider<GarlaLinClient> clientProvider;

    /**
     * 5 * 60 gives 300 seconds.
     */
    public int timeoutSeconds = 5 * 60;
    public int apiVersion = 1;
    public String apiKey = "ABCDABCDABCDABCDABCDABCDABCDABCD";
    public String serviceUrl = "https://reputation.example/api";
    public String endpointName = "YOUR_ENDPOINT_NAME";

    public GarlaLinSettings(Provider<GarlaLinClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static byte[] hexToBytes(String hex) {
        // Two hex digits make one byte, so an odd length such as "abc" cannot convert.
        if(hex.length() % 2 != 0)  // odd lenf of hex
            throw new NumberFormatException("Hex string must have an even number of characters, this one has " + hex.length());

        byte[] bytes = new byte[hex.length() / 2];

        for(int i = 0; i < hex.length(); i += 2)
        {
            // `Character.digit` returns -1 for a non-hex character, which the check below rejects;
            // "a1" gives high 10 and low 1, which combine into 0xa1.
            byte high = (byte)Character.digit(hex.charAt(i), 16);
            byte low = (byte)Character.digit(hex.charAt(i + 1), 16);

            if(high < 0 || low < 0)
                throw new NumberFormatException("Invalid character in hex string: " + hex);

            bytes[i / 2] = (byte)(high << 4 | low);  // combine them
        }

        return bytes;
    }

    /**
     * A digest that is already in the map is overwritten. If a metadata blob fails to parse, the
     * exception ends the loop with earlier responses already stored.
     */
    public void populateReputations(Map reputationMap, ResponseList responseList) throws InvalidProtocolBufferException {
        for (int i = 0; i < responseList.responses.size(); i++) {
            ResponseList.DataResponse swrepDataResponse = responseList.responses.get(i);
            final byte[] bytes = swrepDataResponse.digest.toByteArray();

            // hex-encode the digest
            final StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes)
            {
                // The `& 0xff` stops sign extension, so the byte -1 prints as "ff" rather than
                // "ffffffff"; each byte yields exactly two lowercase digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            String digestString = sb.toString();

            // handle reputationScore
            Integer reputationScore = swrepDataResponse.score;
            // A BAD verdict flips the sign, so score 70 is stored as -70; every other verdict
            // keeps the score as given.
            if (swrepDataResponse.verdict == ResponseList.DataResponse.Verdict.BAD)
            {
                reputationScore = reputationScore * -1;
            }

            byte[] j_array = swrepDataResponse.metadata.toByteArray();
            // The metadata bytes are themselves a serialized `ReputationDetails`; a parse failure
            // throws out of this method.
            ReputationDetails jo = ReputationDetails.PARSER.parseFrom(j_array);

            // handle reputationPrevalence
            GarlaLinReputation reputation = new GarlaLinReputation();
            reputation.reputation = reputationScore;
            reputation.prevalence = jo.prevalence;

            reputationMap.put(digestString, reputation);
        }
    }
}
