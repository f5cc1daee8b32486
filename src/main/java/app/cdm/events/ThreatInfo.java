/*
 * Describes a detected threat for JSON: a name, two numeric classification codes drawn from
 * ClassificationId, and a type number. Detection events create a fresh instance in populate and
 * set these public fields directly.
 */
package app.cdm.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreatInfo {
    /**
     * Codes run from 0x00 to 0x49 (0 to 73) with no gaps, so each code equals the constant's
     * position; ManintheMiddle, for example, is 0x48, i.e. 72. These codes, not the constant
     * names, are what end up in the JSON.
     */
    public enum ClassificationId
    {
        Unclassified(0x00),
        AdClicker(0x01),
        ADS(0x02),
        Adware(0x03),
        Android(0x04),
        APT(0x5),
        Backdoor(0x06),
        Banker(0x07),
        Banking(0x08),
        Bitcoin(0x09),
        BitcoinMiner(0x0a),
        Bootkit(0x0b),
        Bot(0x0c),
        Botnet(0x0d),
        BrowserHijack(0x0e),
        BrowserModifier(0x0f),
        BundleInstaller(0x10),
        Clicker(0x11),
        ClickFraud(0x12),
        DDOS(0x13),
        Destructive(0x14),
        Dialer(0x15),
        DOS(0x16),
        Downloader(0x17),
        Downware(0x18),
        Dropper(0x19),
        EmailWorm(0x1a),
        Evasion(0x1b),
        Exploit(0x1c),
        FakeAV(0x1d),
        FileInfector(0x1e),
        Gaming(0x1f),
        HackTool(0x20),
        Info(0x21),
        Injector(0x22),
        iOS(0x23),
        IRCBot(0x24),
        KeyLogger(0x25),
        KillAV(0x26),
        Macro(0x27),
        MassMailer(0x28),
        Miner(0x29),
        MoreInfo(0x2a),
        PasswordStealer(0x2b),
        POS(0x2c),
        POST(0x2d),
        PowerShell(0x2e),
        Proxy(0x2f),
        ProxyAvoidance(0x30),
        PUA(0x31),
        PWS(0x32),
        Ransom(0x33),
        Ransomware(0x34),
        RAT(0x35),
        RemoteAdmin(0x36),
        Riskware(0x37),
        Rootkit(0x38),
        SMSSend(0x39),
        SMSWorm(0x3a),
        SMTPClient(0x3b),
        Spam(0x3c),
        Spy(0x3d),
        Spyware(0x3e),
        StartPage(0x3f),
        Testtool(0x40),
        Toolbar(0x41),
        TOR(0x42),
        Trojan(0x43),
        Virus(0x44),
        WebInjects(0x45),
        WMI(0x46),
        Worm(0x47),
        ManintheMiddle(0x48),
        SuspiciousNetwork(0x49);

        /**
         * Code stored into classificationIds; it is an int, widened to long on assignment.
         */
        public int value;

        ClassificationId(int value) {
            this.value = value;
        }
    }

    @SerializedName("name")
    @Expose
    public String name;

    /**
     * Two slots, both 0 (Unclassified) until set. Most events here fill slot 0, while ARP spoofing
     * fills slot 1.
     */
    @SerializedName("classification_ids")
    @Expose
    public long[] classificationIds = new long[2];

    /**
     * Network events here set 6 and the suspicious-file event sets 1; otherwise it stays 0.
     */
    @SerializedName("type_id")
    @Expose
    public int typeId;
}
