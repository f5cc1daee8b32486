#!/usr/bin/env python3
"""Local stand-in for the servers the app talks to.

It stands in for:
  * the legacy management server (<management_server_url>/api/app/v1/... and the MDM loop
    PUT <base>/android/server/<device_token>),
  * the login server (manual, MDM and UDID logins, email code verification),
  * the CDM / ICDm cloud (UQS customer lookup, enrollment, bootstrap, tokens, agent policies,
    endpoint-console commands, event log, asset and app inventory).

It is not the real server and decides nothing for the app: logins get a device token and a
verification code the stand-in generates itself (printed and shown under /_admin), the
configuration and the agent policy are the JSON files the user supplies (config.json,
policy.json), MDM and CDM commands are the ones the user queues through /_admin, URL, SMS and APK
verdicts and MDM logins follow what the user registers through /_admin, and what the app sends
(events, reports, uploads, inventories) is stored and can be listed through /_admin.

Standard library only. It listens on 127.0.0.1 only: HTTPS with a self-signed certificate made at
first start with `openssl` (kept in data/, which is not committed), and optionally plain HTTP.
Run `python3 server.py --help`.
"""

import argparse
import base64
import gzip
import hashlib
import json
import os
import random
import secrets
import ssl
import subprocess
import sys
import threading
import time
import urllib.parse
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")          # run-time files (certificate, state, uploads)
CERT = os.path.join(DATA, "cert.pem")
KEY = os.path.join(DATA, "key.pem")
STATE_FILE = os.path.join(DATA, "state.json")
EVENTS_FILE = os.path.join(DATA, "events.jsonl")
UPLOADS = os.path.join(DATA, "uploads")
CONFIG_FILE = os.path.join(HERE, "config.json")
POLICY_FILE = os.path.join(HERE, "policy.json")

HOST = "127.0.0.1"
LOCK = threading.RLock()
PINS = {}          # the certificate hashes, filled at start
HTTP_BASE = None   # "http://127.0.0.1:<port>" when a plain listener runs


# ---------------------------------------------------------------- state

def new_state():
    return {
        "devices": {},        # device_token -> login record
        "known_devices": [],  # devices the user lets UDID login find: {"email", identifiers...}
        "mdm_logins": [],     # what an MDM login may send to get a token: {"email"} or {"org_token"}
        "bad_urls": [],       # URLs or domains the URL and SMS checks call bad: {"url" or "domain", "risk"?, ...}
        "apk_verdicts": [],   # file_scan verdicts: {"sha1", "sha256" or "package_name", "status"?, ...}
        "mdm_queue": [],      # MDM commands: {"device_token" or None, "CommandUUID", "Command", "state", ...}
        "mdm_reports": [],    # every PUT android/server/<token> body
        "uploads": {},        # upload id -> metadata
        "class_hashes": {},   # apk hash -> last class-hash report
        "customers": [],      # CDM customers the user registered
        "pins": {},           # "<customer-id>/<email>" -> pin
        "cdm_devices": {},    # CDM device id -> enrollment record
        "cdm_tokens": {},     # access token -> device id
        "cdm_refresh": {},    # refresh token -> device id
        "cdm_commands": [],   # {"device_id", "id", "name", "state"}
    }


STATE = new_state()
EVENTS = []


def load_state():
    global STATE
    if os.path.exists(STATE_FILE):
        with open(STATE_FILE) as f:
            STATE.update(json.load(f))
    if os.path.exists(EVENTS_FILE):
        with open(EVENTS_FILE) as f:
            EVENTS.extend(json.loads(line) for line in f if line.strip())


def save_state():
    tmp = STATE_FILE + ".tmp"
    with open(tmp, "w") as f:
        json.dump(STATE, f, indent=1)
    os.replace(tmp, STATE_FILE)


def store_event(kind, source, query, body, extra=None):
    event = {"id": len(EVENTS) + 1, "kind": kind, "source": source, "received_at": now(),
             "query": query, "body": body}
    if extra:
        event.update(extra)
    EVENTS.append(event)
    with open(EVENTS_FILE, "a") as f:
        f.write(json.dumps(event) + "\n")
    return event


def now():
    return time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime())


def say(text):
    print("[server] " + text, flush=True)


# ---------------------------------------------------------------- certificate

def ensure_certificate():
    if os.path.exists(CERT) and os.path.exists(KEY):
        return True
    try:
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-sha256",
                        "-days", "825", "-keyout", KEY, "-out", CERT, "-subj", "/CN=127.0.0.1",
                        "-addext", "subjectAltName=IP:127.0.0.1,DNS:localhost"],
                       check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        return True
    except (OSError, subprocess.CalledProcessError) as e:
        say("could not create a certificate with openssl (%s); use --http only" % e)
        return False


def der_items(data, pos, end):
    """Yields (tag, start of content, end of content) of the DER items in data[pos:end]."""
    while pos < end:
        tag = data[pos]
        length = data[pos + 1]
        pos += 2
        if length & 0x80:
            n = length & 0x7F
            length = int.from_bytes(data[pos:pos + n], "big")
            pos += n
        yield tag, pos, pos + length
        pos += length


def public_key_der(cert_der):
    """The SubjectPublicKeyInfo of an X.509 certificate, as X509Certificate.getPublicKey().getEncoded()."""
    _, s, e = next(der_items(cert_der, 0, len(cert_der)))        # Certificate
    _, s, e = next(der_items(cert_der, s, e))                     # TBSCertificate
    items = list(der_items(cert_der, s, e))
    if items[0][0] == 0xA0:                                       # [0] version
        items = items[1:]
    # serialNumber, signature, issuer, validity, subject, subjectPublicKeyInfo
    tag, s, e = items[5]
    header = 2 + (0 if e - s < 128 else (e - s).bit_length() // 8 + 1)
    return cert_der[s - header:e]


def app_pem(cert_der):
    """The text the app hashes: DeviceDiagnostics.encodePemChain with android.util.Base64.DEFAULT
    (76 characters a line, each line and the last one ended by \\n)."""
    return ("-----BEGIN CERTIFICATE-----\n" + base64.encodebytes(cert_der).decode("ascii")
            + "-----END CERTIFICATE-----\n")


def compute_pins():
    with open(CERT) as f:
        cert_der = ssl.PEM_cert_to_DER_cert(f.read())
    pem = app_pem(cert_der).encode("ascii")
    PINS.update({
        # compared by HttpClientFactory.getPinnedClient against RemoteConfig.getCertificateHashes()
        "chain_sha1": hashlib.sha1(pem).hexdigest(),
        "leaf_sha256": hashlib.sha256(pem).hexdigest(),
        # compared against RemoteConfig.getCertificatePinFingerprints()
        "public_key_sha256": hashlib.sha256(public_key_der(cert_der)).hexdigest(),
        # the usual fingerprints of the DER certificate, for reference only (the app does not use them)
        "der_sha1": hashlib.sha1(cert_der).hexdigest(),
        "der_sha256": hashlib.sha256(cert_der).hexdigest(),
    })


def print_pins():
    print("Certificate %s" % CERT)
    print("  app chain hash (SHA-1 of the app's PEM text)      : %s" % PINS["chain_sha1"])
    print("  app leaf hash  (SHA-256 of the app's PEM text)    : %s" % PINS["leaf_sha256"])
    print("  public-key hash (SHA-256 of SubjectPublicKeyInfo) : %s" % PINS["public_key_sha256"])
    print("  DER fingerprints (reference only): SHA-1 %s" % PINS["der_sha1"])
    print("                                     SHA-256 %s" % PINS["der_sha256"])
    print("  pin it in the app: prefs file cached_vars, additional_certificate_hash_list = "
          "[\"%s\"]" % PINS["chain_sha1"])
    print("                 or: prefs file cached_vars, additional_pk_hash_list = "
          "[\"%s\"]" % PINS["public_key_sha256"])
    print("                 or: string resource shortCertificationHash = %s" % PINS["chain_sha1"], flush=True)


# ---------------------------------------------------------------- served documents

def read_json_file(path, default):
    if not os.path.exists(path):
        return default
    with open(path) as f:
        return json.load(f)


def configuration_document():
    """config.json as the app receives it: {"configuration", "properties", "hash"}. The pin lists
    of the configuration also name this server's certificate, since the app replaces its pins with
    them after the fetch."""
    doc = read_json_file(CONFIG_FILE, {"configuration": {}, "properties": {}})
    config = doc.setdefault("configuration", {})
    doc.setdefault("properties", {})
    if PINS:
        chain = config.setdefault("galrovio_chain_hashes", [])
        for pin in (PINS["chain_sha1"], PINS["leaf_sha256"]):
            if pin not in chain:
                chain.append(pin)
        keys = config.setdefault("galrovio_cert_pk_fingerprints", [])
        if PINS["public_key_sha256"] not in keys:
            keys.append(PINS["public_key_sha256"])
    # a relative SMS filter address is served by this server, on its plain listener when it runs one
    # (the app asks that service through a client that trusts only the platform's certificates)
    sms = config.get("sms_filter_service_url")
    if sms and "://" not in sms:
        base = HTTP_BASE or "https://%s:%d" % (HOST, HTTPS_PORTS[0])
        config["sms_filter_service_url"] = base + "/" + sms.lstrip("/")
    doc.pop("hash", None)
    doc["hash"] = hashlib.sha1(json.dumps(doc, sort_keys=True).encode()).hexdigest()
    return doc


def url_parts(url):
    """The host and the lower-cased URL without its scheme and final slash (the app may send no scheme)."""
    text = url.strip().lower()
    if "://" not in text:
        text = "http://" + text
    return urllib.parse.urlsplit(text).hostname or "", text.split("://", 1)[1].rstrip("/")


def bad_url(url):
    """The /_admin/bad_urls entry that names this URL, or its domain or a parent domain; None if it is safe."""
    host, bare = url_parts(url)
    for entry in STATE["bad_urls"]:
        domain = str(entry.get("domain", "")).lower()
        if domain and (host == domain or host.endswith("." + domain)):
            return entry
        if entry.get("url") and url_parts(entry["url"])[1] == bare:
            return entry
    return None


# ---------------------------------------------------------------- request handling

class Reply(Exception):
    """Ends a handler with a status and a JSON (or raw) body."""

    def __init__(self, status, body=None, raw=None, content_type="application/json"):
        super().__init__(status)
        self.status, self.body, self.raw, self.content_type = status, body, raw, content_type


def need(cond, status, error, **extra):
    if not cond:
        body = {"error": error}
        body.update(extra)
        raise Reply(status, body)


class Handler(BaseHTTPRequestHandler):
    server_version = "LocalStandIn/1"
    protocol_version = "HTTP/1.1"

    def setup(self):
        self.request.settimeout(60)
        self.tls_failed = False
        if isinstance(self.request, ssl.SSLSocket):
            try:
                self.request.do_handshake()
            except (ssl.SSLError, OSError) as e:
                say("TLS handshake failed (is the certificate pinned in the app?): %s" % e)
                self.tls_failed = True
        super().setup()

    def handle(self):
        if not self.tls_failed:
            super().handle()

    def log_message(self, fmt, *args):
        sys.stdout.write("[%s] %s\n" % (now(), fmt % args))
        sys.stdout.flush()

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_PUT(self):
        self.handle_any("PUT")

    def do_DELETE(self):
        self.handle_any("DELETE")

    # -- plumbing

    def read_body(self, decompress):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    break
                data += self.rfile.read(size)
                self.rfile.readline()
        else:
            data = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        gzipped = self.headers.get("Content-Encoding", "").lower() == "gzip" or data[:2] == b"\x1f\x8b"
        if decompress and gzipped:
            data = gzip.decompress(data)
        return data

    def json_body(self):
        raw = self.body
        if not raw.strip():
            return {}
        try:
            return json.loads(raw.decode("utf-8"))
        except ValueError:
            raise Reply(400, {"error": "body is not JSON"})

    def base_url(self):
        scheme = "https" if isinstance(self.connection, ssl.SSLSocket) else "http"
        return "%s://%s" % (scheme, self.headers.get("Host") or "%s:%d" % self.server.server_address)

    def send(self, status, body=None, raw=None, content_type="application/json"):
        data = raw if raw is not None else json.dumps({} if body is None else body).encode()
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self, method):
        url = urllib.parse.urlsplit(self.path)
        path = "/" + "/".join(p for p in url.path.split("/") if p)   # drops empty segments
        if path.startswith("/r3_epmp_i/") or path == "/r3_epmp_i":
            path = path[len("/r3_epmp_i"):] or "/"
        self.method, self.route_path = method, path
        self.query = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        try:
            self.body = self.read_body(decompress=not path.startswith("/_uploads/"))  # files are kept as sent
            with LOCK:
                status, body = 200, self.route(method, path.split("/")[1:])
                save_state()
        except Reply as r:
            if r.raw is not None:
                self.send(r.status, raw=r.raw, content_type=r.content_type)
                return
            status, body = r.status, r.body
        except Exception as e:  # a fault of the stand-in itself
            say("error handling %s %s: %r" % (method, self.path, e))
            status, body = 500, {"error": "stand-in error: %r" % e}
        self.send(status, body)

    def route(self, m, seg):
        # administration
        if seg[:1] == ["_admin"]:
            return self.admin(m, seg[1:])
        if seg[:1] == ["_uploads"] and len(seg) == 2 and m in ("PUT", "POST"):
            return self.receive_upload(seg[1])
        # legacy management and login server
        if seg[:3] == ["api", "app", "v1"] and len(seg) >= 4:
            return self.legacy(m, seg[3:])
        if seg[:2] == ["android", "server"] and len(seg) == 3 and m == "PUT":
            return self.mdm(seg[2])
        # the SMS phishing service (configuration sms_filter_service_url)
        if seg == ["sms_filter"] and m == "POST":
            return self.sms_filter()
        # CDM cloud
        return self.cdm(m, seg)

    # ------------------------------------------------------------ legacy API

    def legacy(self, m, seg):
        name = seg[0]
        if name == "manual_login" and m == "GET":
            return self.manual_login()
        if name == "android_mdm_login" and m == "GET":
            return self.mdm_login()
        if name == "android_udid_login" and m == "POST":
            return self.udid_login()
        if name == "android_active_directory_login":
            raise Reply(403, {"error": "Active Directory login is not available on the local stand-in"})
        if name == "code_verify" and m == "POST":
            return self.code_verify()
        if name == "verification" and m == "GET":
            return self.verification()
        if name == "configuration" and m == "GET":
            self.device()
            return configuration_document()
        if name == "device_uploads" and m == "POST":
            return self.new_upload(self.query.get("type", "unknown"))
        if name == "logs" and m == "POST":
            return self.new_upload("logs")
        if name == "logs" and m == "PUT":
            dev = self.device()
            upload = next((u for u in STATE["uploads"].values() if u["url"] == self.query.get("upload_url")), None)
            need(upload is not None, 404, "unknown upload_url")
            upload["report"] = self.query
            say("log upload %s reported by %s" % (upload["id"], dev["email"]))
            return {}
        if name == "android_applications" and len(seg) == 3:
            return self.class_hash_report(seg[1], seg[2])
        if name == "analyze_url" and m == "GET":
            return self.analyze_url()
        if m == "POST" and len(seg) == 1:
            return self.app_message(name)
        raise Reply(404, {"error": "not served by the stand-in: %s %s" % (m, self.route_path)})

    def device(self):
        """The device named by the device_token parameter; 401 as the server does for an unknown one."""
        token = self.query.get("device_token")
        dev = STATE["devices"].get(token)
        need(dev is not None, 401, "Unknown device token", relogin_required=True)
        return dev

    def issue_token(self, email, verified, method, **fields):
        token = secrets.token_hex(16)
        dev = {"device_token": token, "email": email, "verified": verified,
               "verification_method": method, "created_at": now(), "login": dict(self.query)}
        dev.update(fields)
        STATE["devices"][token] = dev
        return dev

    def manual_login(self):
        q = self.query
        email = q.get("email", "").strip()
        need("@" in email, 400, "A valid email address is required")
        code = "%06d" % random.SystemRandom().randrange(10 ** 6)
        dev = self.issue_token(email, False, "email", first_name=q.get("first_name"),
                               last_name=q.get("last_name"), verification_code=code)
        say("manual login %s -> device token %s, verification code %s" % (email, dev["device_token"], code))
        return {"device_token": dev["device_token"], "verification_method": "email"}

    def mdm_login(self):
        q = self.query
        email = q.get("email", "").strip()
        if not email:
            return {"skip": True}
        need(any(e.get("email", "").lower() == email.lower() or e.get("org_token") and e["org_token"] == q.get("token")
                 for e in STATE["mdm_logins"]), 403, "This device is not registered for an MDM login")
        old = STATE["devices"].get(q.get("device_token"))
        if old is not None and old["email"] == email:
            return {"device_token": old["device_token"]}
        dev = self.issue_token(email, True, "mdm")
        say("MDM login %s -> device token %s" % (email, dev["device_token"]))
        return {"device_token": dev["device_token"]}

    def udid_login(self):
        body = self.json_body()
        sent = {str(v) for k, v in body.items() if k in ("imei", "mac_address", "serial_number",
                "hardware_serial_number", "google_identifier") and v}
        sent.update(self.query.get(k) for k in ("device_id",) if self.query.get(k))
        sent.update(a for a in body.get("accounts") or [])
        match = next((d for d in STATE["known_devices"]
                      if sent & {str(v) for k, v in d.items() if k != "email" and v}), None)
        if match is None:
            say("UDID login: no known device matches %s" % sorted(sent))
            return {"skip": True}
        dev = self.issue_token(match["email"], True, "udid")
        say("UDID login %s -> device token %s" % (match["email"], dev["device_token"]))
        return {"email": match["email"], "device_token": dev["device_token"]}

    def code_verify(self):
        dev = self.device()
        code = str(self.json_body().get("code", ""))
        need(code == dev.get("verification_code"), 401, "Wrong verification code")
        dev["verified"] = True
        say("email of %s verified" % dev["email"])
        return {}

    def verification(self):
        dev = self.device()
        dev["last_verification"] = dict(self.query, received_at=now())
        token = dev["device_token"]
        info = {"configuration_hash": configuration_document()["hash"],
                "email": dev["email"], "verified": dev["verified"],
                "pending_app_commands": any(c["state"] != "done" and c.get("device_token") in (None, token)
                                            for c in STATE["mdm_queue"])}
        for key in ("first_name", "last_name"):
            if dev.get(key):
                info[key] = dev[key]
        info.update(dev.get("info", {}))          # fields the user set through /_admin/devices
        reply = {"info": info, "should_update": bool(dev.get("should_update")),
                 "logout": bool(dev.get("logout"))}
        if dev.get("logout"):
            del STATE["devices"][token]
            say("device %s logged out on verification" % token)
        return reply

    def app_message(self, name):
        dev = self.device()
        body = self.json_body()
        extra, reply = {}, {}
        if name == "android_applications" and isinstance(body, dict) and isinstance(body.get("data"), str):
            # the app list is Base64 of gzipped JSON (DeviceDiagnostics.compressString)
            apps = json.loads(gzip.decompress(base64.b64decode(body["data"])))
            extra["apps"] = apps
            reply = {"registered_packages": [a["extra_data"]["hash"] for a in apps
                                             if a.get("extra_data", {}).get("hash")]}
        if name == "file_scan" and isinstance(body, dict):
            # the body is the app's Apk: path, applicationLabel, packageName, sha1, sha256, classesDexHash
            sent = {"sha1": body.get("sha1"), "sha256": body.get("sha256"), "package_name": body.get("packageName")}
            verdict = next((v for v in STATE["apk_verdicts"]
                            if any(v.get(k) and str(v[k]).lower() == str(sent[k]).lower() for k in sent)), None)
            reply = {"status": "SAFE"} if verdict is None else {
                "status": verdict.get("status", "MALWARE"), "risk_score": verdict.get("risk_score", "high"),
                "reason": verdict.get("reason", [])}
            extra["verdict"] = reply
        store_event(name, dev["device_token"], self.query, body, extra)
        return reply

    def analyze_url(self):
        self.device()
        url = self.query.get("url", "")
        entry = bad_url(url)
        risk = "none" if entry is None else entry.get("risk", "high")
        say("analyze_url %s: %s" % (url, risk))
        return {"result": {"url": url, "risk": risk,
                           "categories": [] if entry is None else entry.get("categories", [])}}

    def sms_filter(self):
        """Filters a message when a link in its text (a word with a dot inside) is a registered bad URL."""
        body = self.json_body()
        query = body.get("query", {})
        text = str(query.get("message", {}).get("text", ""))
        words = [w.strip(".,;:!?()<>\"'") for w in text.split()]
        bad = next((w for w in words if "." in w and bad_url(w)), None)
        reply = {"action": "allow"} if bad is None else {"action": "filter", "umid": uuid.uuid4().hex}
        store_event("sms_filter", query.get("sender"), self.query, body, {"verdict": reply})
        say("SMS from %s: %s" % (query.get("sender"), reply["action"]))
        return reply

    def class_hash_report(self, apk_hash, step):
        dev = self.device()
        body = self.json_body()
        store_event("android_applications/" + step, dev["device_token"], self.query, body, {"apk_hash": apk_hash})
        if step == "begin":
            return {"should_scan": apk_hash not in STATE["class_hashes"]}
        STATE["class_hashes"][apk_hash] = {"step": step, "received_at": now()}
        return {}

    def new_upload(self, kind):
        dev = self.device()
        upload_id = uuid.uuid4().hex
        base = HTTP_BASE or self.base_url()
        upload = {"id": upload_id, "kind": kind, "device_token": dev["device_token"],
                  "query": self.query, "url": "%s/_uploads/%s" % (base, upload_id), "created_at": now()}
        STATE["uploads"][upload_id] = upload
        return {"url": upload["url"]}

    def receive_upload(self, upload_id):
        upload = STATE["uploads"].get(upload_id)
        need(upload is not None, 404, "unknown upload")
        path = os.path.join(UPLOADS, upload_id)
        with open(path, "wb") as f:
            f.write(self.body)
        upload.update(file=path, size=len(self.body), received_at=now(),
                      content_type=self.headers.get("Content-Type"))
        say("upload %s (%s) received, %d bytes" % (upload_id, upload["kind"], len(self.body)))
        return {}

    # ------------------------------------------------------------ MDM loop

    def mdm(self, token):
        need(token in STATE["devices"], 401, "Unknown device token")
        body = self.json_body()
        status = body.get("Status")
        STATE["mdm_reports"].append({"device_token": token, "received_at": now(), "body": body})
        mine = [c for c in STATE["mdm_queue"] if c.get("device_token") in (None, token)]
        if status == "idle":
            for c in mine:            # a new exchange: commands left unanswered or deferred are due again
                if c["state"] in ("sent", "not_now"):
                    c["state"] = "pending"
        uid = body.get("CommandUUID")
        for c in mine:
            if uid and c["CommandUUID"] == uid:
                c["state"] = "not_now" if status == "not_now" else "done"
                c.update(status=status, response=body, answered_at=now())
                say("MDM command %s (%s) answered: %s" % (uid, c["Command"].get("RequestType"), status))
        nxt = next((c for c in mine if c["state"] == "pending"), None)
        if nxt is None:
            return {}
        nxt["state"] = "sent"
        nxt["device_token"] = token
        return {"CommandUUID": nxt["CommandUUID"], "Command": nxt["Command"]}

    # ------------------------------------------------------------ CDM cloud

    def cdm_device(self):
        """The enrolled CDM device named by the bearer token."""
        auth = self.headers.get("Authorization", "")
        device_id = STATE["cdm_tokens"].get(auth.split(" ", 1)[-1]) if " " in auth else None
        need(device_id is not None, 401, "invalid or missing access token")
        return STATE["cdm_devices"][device_id]

    def cdm_customer(self):
        """The customer named by the x-epmp-customer-id / x-epmp-domain-id headers."""
        cid, did = self.headers.get("x-epmp-customer-id"), self.headers.get("x-epmp-domain-id")
        return next((c for c in STATE["customers"]
                     if c["customer-id"] == cid and c["domain-id"] == did), None)

    def cdm_caller(self):
        if self.headers.get("Authorization"):
            return self.cdm_device()
        customer = self.cdm_customer()
        need(customer is not None, 401, "unknown customer")
        return customer

    def tokens_for(self, device_id):
        access, refresh = secrets.token_hex(24), secrets.token_hex(24)
        STATE["cdm_tokens"][access] = device_id
        STATE["cdm_refresh"][refresh] = device_id
        return {"access_token": access, "refresh_token": refresh, "token_type": "Bearer", "expires_in": "86400"}

    def cdm(self, m, seg):
        p = "/".join(seg)
        if m == "POST" and p == "v1/uqs/route":
            email = str(self.json_body().get("email", "")).lower()
            found = [c for c in STATE["customers"]
                     if email in [e.lower() for e in c.get("emails", [])]
                     or email.split("@")[-1] in [d.lower() for d in c.get("email_domains", [])]]
            return [{"customer-id": c["customer-id"], "domain-id": c["domain-id"],
                     "default": c.get("default", False), "customer-name": c["customer-name"],
                     "prefix-name": c.get("prefix-name", ""), "status": c.get("status", "active")}
                    for c in found]
        if m == "POST" and p == "v1/enrollment/agent/send/pin":
            customer = self.cdm_customer()
            need(customer is not None, 401, "unknown customer")
            email = str(self.json_body().get("email", "")).lower()
            pin = "%08d" % random.SystemRandom().randrange(10 ** 8)
            STATE["pins"]["%s/%s" % (customer["customer-id"], email)] = pin
            say("CDM pin for %s (customer %s): %s" % (email, customer["customer-id"], pin))
            return {}
        if m == "POST" and p == "v1/enrollment/agent":
            return self.cdm_enroll()
        if m == "POST" and p == "v1/tokens":
            device_id = STATE["cdm_refresh"].pop(self.query.get("refresh_token"), None)
            need(device_id in STATE["cdm_devices"], 401, "invalid refresh token")
            return self.tokens_for(device_id)
        if m == "POST" and p == "v1/authentication":
            body = self.json_body()
            dev = next((d for d in STATE["cdm_devices"].values()
                        if d["product_id"] == body.get("installed_product")
                        and d["product_password"] == body.get("password")), None)
            need(dev is not None, 401, "invalid product credentials")
            return self.tokens_for(dev["device_id"])
        if m == "GET" and p == "v2/bootstrap/configuration":
            self.cdm_caller()
            https_host = "%s:%d" % (HOST, HTTPS_PORTS[0]) if HTTPS_PORTS else self.headers.get("Host")
            return {"root_url": self.base_url() + "/r3_epmp_i", "spoc_url": https_host,
                    "min_supported_version": "2", "max_supported_version": "2",
                    "min_supported_revision": "2", "max_supported_revision": "2"}
        if m == "GET" and len(seg) == 9 and seg[:3] == ["v2", "policy", "managedproducts"] and seg[8] == "agentpolicies":
            self.cdm_device()
            return read_json_file(POLICY_FILE, {"features": []})
        if m == "GET" and seg[:4] == ["v1", "endpoint-console", "commands", "agents"] and len(seg) == 5:
            dev = self.cdm_device()
            mine = [c for c in STATE["cdm_commands"] if c["device_id"] in (None, dev["device_id"])]
            for c in mine:      # a command queued without device_id goes to the first device that asks
                c["device_id"] = dev["device_id"]
            return [{"id": c["id"], "name": c["name"], "state": c["state"]} for c in mine]
        if m == "POST" and seg[:3] == ["v1", "endpoint-console", "commands"] and len(seg) == 5 and seg[4] == "status":
            dev = self.cdm_device()
            report = json.loads(self.query.get("commandStatus") or "{}")
            cmd = next((c for c in STATE["cdm_commands"]
                        if c["id"] == seg[3] and c["device_id"] == dev["device_id"]), None)
            need(cmd is not None, 404, "unknown command")
            cmd.update(state=report.get("status", "unknown"), reported_at=now())
            say("CDM command %s (%s) reported: %s" % (cmd["id"], cmd["name"], cmd["state"]))
            return {}
        if m == "POST" and p == "saep/v1/events/log":
            dev = self.cdm_caller()
            store_event("saep/events/log", dev.get("device_id", dev.get("customer-id")), self.query,
                        self.json_body(), {"product_id_header": self.headers.get("x-epmp-product-id")})
            return {}
        if m == "POST" and len(seg) == 5 and seg[:3] == ["v2", "mecs", "mis"] and seg[4] == "assetInventory":
            dev = self.cdm_device()
            store_event("assetInventory", dev["device_id"], self.query, self.json_body())
            return {}
        if m == "POST" and p == "v1/assets/bulk/devices":
            dev = self.cdm_device()
            assets = self.json_body()
            store_event("assets/bulk/devices", dev["device_id"], self.query, assets)
            operation = "UPDATE" if "asset" in dev else "CREATE"     # created by its first update
            dev["asset"] = assets
            return [{"assetModificationResponses": [{"assetOperation": operation}]} for _ in assets]
        if m == "GET" and seg[:3] == ["v1", "assets", "devices"] and len(seg) == 4:
            dev = self.cdm_device()
            reply = {"id": dev["device_id"]}
            customer = next((c for c in STATE["customers"] if c["customer-id"] == dev["customer-id"]), {})
            if customer.get("org_unit"):
                reply["included_org_unit"] = {"name": customer["org_unit"]}
            return reply
        if m == "GET" and p == "v2/ses_mobile/content":
            # the customer's content of that type (for "knoxprod" the Knox licence key), as registered
            dev = self.cdm_device()
            customer = next((c for c in STATE["customers"] if c["customer-id"] == dev["customer-id"]), {})
            return customer.get("content", {}).get(self.query.get("type"), {})
        if m == "POST" and p == "v1/assets/bulk/opstates":
            # the operational state of the agent, with the policies it applied
            dev = self.cdm_device()
            store_event("assets/bulk/opstates", dev["device_id"], self.query, self.json_body())
            return {}
        if m == "POST" and p == "v1/mecs/intelligence-bridge":
            self.cdm_caller()
            store_event("intelligence-bridge", None, self.query, self.json_body())
            return {"Detections": []}    # the stand-in holds no hotspot intelligence
        if m == "POST" and p == "register":
            # SPOC push registration (protobuf); stored as Base64, answered with an empty body
            store_event("spoc/register", None, self.query, base64.b64encode(self.body).decode())
            raise Reply(200, raw=b"", content_type="application/x-protobuf")
        raise Reply(404, {"error": "not served by the stand-in: %s %s" % (m, self.route_path)})

    def cdm_enroll(self):
        customer = self.cdm_customer()
        need(customer is not None, 401, "unknown customer")
        body = self.json_body()
        email = str(body.get("email", "")).lower()
        auth = self.headers.get("x-epmp-enrollment-auth")
        if auth == "pin":
            key = "%s/%s" % (customer["customer-id"], email)
            need(body.get("pin") and STATE["pins"].get(key) == body.get("pin"), 401, "wrong pin")
            del STATE["pins"][key]
        elif auth == "connect_token":
            need(customer.get("connect_token") and body.get("connect_token") == customer["connect_token"],
                 401, "wrong connect token")
        else:
            raise Reply(400, {"error": "unknown x-epmp-enrollment-auth"})
        device_id = str(uuid.uuid4())
        dev = {"device_id": device_id, "product_id": str(uuid.uuid4()), "product_password": secrets.token_hex(16),
               "customer-id": customer["customer-id"], "domain-id": customer["domain-id"],
               "email": email, "enrolled_at": now(), "enrollment": body}
        STATE["cdm_devices"][device_id] = dev
        reply = {k: dev[k] for k in ("device_id", "product_id", "product_password")}
        reply.update(self.tokens_for(device_id))
        say("CDM device %s enrolled for %s (customer %s)" % (device_id, email, customer["customer-id"]))
        return reply

    # ------------------------------------------------------------ administration

    def admin(self, m, seg):
        p = "/".join(seg)
        if m == "GET" and p == "":
            return {"certificate": PINS, "config_hash": configuration_document()["hash"],
                    "devices": STATE["devices"], "known_devices": STATE["known_devices"],
                    "customers": STATE["customers"], "pins": STATE["pins"],
                    "cdm_devices": STATE["cdm_devices"], "events": len(EVENTS)}
        if m == "GET" and p == "certificate":
            return PINS
        if m == "GET" and p == "devices":
            return STATE["devices"]
        if m == "POST" and len(seg) == 2 and seg[0] == "devices":
            dev = STATE["devices"].get(seg[1])
            need(dev is not None, 404, "unknown device token")
            changes = self.json_body()
            # "info" fields go into the verification reply's info block; others replace fields
            dev.setdefault("info", {}).update(changes.pop("info", {}))
            dev.update(changes)
            return dev
        if p == "known_devices":
            if m == "POST":
                entry = self.json_body()
                need(entry.get("email"), 400, "email is required")
                STATE["known_devices"].append(entry)
            return STATE["known_devices"]
        if p in ("mdm_logins", "bad_urls", "apk_verdicts"):
            if m == "POST":
                entry = self.json_body()
                keys = {"mdm_logins": ("email", "org_token"), "bad_urls": ("url", "domain"),
                        "apk_verdicts": ("sha1", "sha256", "package_name")}[p]
                need(any(entry.get(k) for k in keys), 400, "one of %s is required" % ", ".join(keys))
                STATE[p].append(entry)
            return STATE[p]
        if p == "commands":
            if m == "POST":
                return self.queue_mdm_command(self.json_body())
            return {"queue": STATE["mdm_queue"], "reports": STATE["mdm_reports"]}
        if m == "GET" and p == "events":
            kind = self.query.get("kind")
            return [e for e in EVENTS if kind is None or e["kind"] == kind]
        if m == "GET" and p == "uploads":
            return list(STATE["uploads"].values())
        if p == "customers":
            if m == "POST":
                c = self.json_body()
                need(all(c.get(k) for k in ("customer-id", "domain-id", "customer-name")), 400,
                     "customer-id, domain-id and customer-name are required")
                STATE["customers"] = [x for x in STATE["customers"] if x["customer-id"] != c["customer-id"]] + [c]
            return STATE["customers"]
        if m == "GET" and p == "cdm":
            return {"customers": STATE["customers"], "pins": STATE["pins"],
                    "devices": STATE["cdm_devices"], "commands": STATE["cdm_commands"]}
        if p == "cdm_commands":
            if m == "POST":
                c = self.json_body()
                need(c.get("device_id") in [None] + list(STATE["cdm_devices"]) and c.get("name"), 400,
                     "a name and, if given, an enrolled device_id are required")
                STATE["cdm_commands"].append({"device_id": c.get("device_id"), "name": c["name"],
                                              "id": str(c.get("id") or uuid.uuid4()), "state": "Ready",
                                              "queued_at": now()})
            return STATE["cdm_commands"]
        if m == "POST" and p == "reset":
            STATE.clear()
            STATE.update(new_state())
            EVENTS.clear()
            open(EVENTS_FILE, "w").close()
            return {}
        raise Reply(404, {"error": "unknown admin endpoint"})

    def queue_mdm_command(self, c):
        """Accepts {"device_token"?, "CommandUUID"?, "Command": {"RequestType": ...}} or a bare
        {"RequestType": ...}."""
        token = c.pop("device_token", None)
        need(token is None or token in STATE["devices"], 400, "unknown device_token")
        command = c.get("Command", c if "RequestType" in c else None)
        need(isinstance(command, dict) and command.get("RequestType"), 400, "Command.RequestType is required")
        entry = {"CommandUUID": c.get("CommandUUID") or str(uuid.uuid4()), "Command": command,
                 "device_token": token, "state": "pending", "queued_at": now()}
        STATE["mdm_queue"].append(entry)
        return entry


# ---------------------------------------------------------------- start

HTTPS_PORTS = []


def serve(server):
    threading.Thread(target=server.serve_forever, daemon=True).start()


def main():
    global HTTP_BASE, DATA, CERT, KEY, STATE_FILE, EVENTS_FILE, UPLOADS, POLICY_FILE
    ap = argparse.ArgumentParser(description="Local stand-in for the app's management, login and CDM servers.")
    ap.add_argument("--port", type=int, action="append",
                    help="HTTPS port on 127.0.0.1 (default 8443; may be given more than once, e.g. "
                         "also 443 for the login URLs, which drop the port)")
    ap.add_argument("--http", type=int, metavar="PORT", help="also serve plain HTTP on this port")
    ap.add_argument("--no-https", action="store_true", help="serve plain HTTP only (needs --http)")
    ap.add_argument("--data", metavar="DIR", help="folder of the run-time files (default: data/ next to this file)")
    ap.add_argument("--policy", metavar="FILE", help="the CDM agent policy (default: policy.json next to this file)")
    args = ap.parse_args()
    if args.data:
        DATA = os.path.abspath(args.data)
        CERT, KEY = os.path.join(DATA, "cert.pem"), os.path.join(DATA, "key.pem")
        STATE_FILE, EVENTS_FILE = os.path.join(DATA, "state.json"), os.path.join(DATA, "events.jsonl")
        UPLOADS = os.path.join(DATA, "uploads")
    if args.policy:
        POLICY_FILE = os.path.abspath(args.policy)
    os.makedirs(UPLOADS, exist_ok=True)
    load_state()
    servers = []
    if not args.no_https and ensure_certificate():
        compute_pins()
        print_pins()
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(CERT, KEY)
        for port in args.port or [8443]:
            s = ThreadingHTTPServer((HOST, port), Handler)
            s.socket = context.wrap_socket(s.socket, server_side=True, do_handshake_on_connect=False)
            servers.append(s)
            HTTPS_PORTS.append(port)
            say("HTTPS on https://%s:%d/" % (HOST, port))
    if args.http:
        s = ThreadingHTTPServer((HOST, args.http), Handler)
        servers.append(s)
        HTTP_BASE = "http://%s:%d" % (HOST, args.http)
        say("HTTP on %s/" % HTTP_BASE)
    if not servers:
        ap.error("nothing to serve")
    for s in servers:
        serve(s)
    try:
        while True:
            time.sleep(3600)
    except KeyboardInterrupt:
        pass
    finally:
        for s in servers:
            s.shutdown()


if __name__ == "__main__":
    main()
