#!/usr/bin/env bash
# Builds MelsaVel, lays out an Equinox configuration from the built bundles and
# their dependencies, and starts the application com.melsavel.ui.application.
# Under no display, run it as: xvfb-run -a ./start.sh
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
run="$root/target/run"
plugins="$run/plugins"
cd "$root"

mvn -q -B -DskipTests install
rm -rf "$run" && mkdir -p "$plugins" "$run/configuration"
mvn -q -B dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$plugins"
for jar in */target/*-1.0.0.jar; do cp "$jar" "$plugins/"; done

# Jars of Maven Central without OSGi headers become proper bundles (see README).
python3 - "$plugins" <<'PY'
import os, sys, zipfile
plugins = sys.argv[1]

def manifest_text(headers):
    lines = []
    for key, value in headers:
        line = f"{key}: {value}"
        lines.append(line[:70])
        line = line[70:]
        while line:
            lines.append(" " + line[:69])
            line = line[69:]
    return "\r\n".join(lines) + "\r\n"

def read_jar(path):
    with zipfile.ZipFile(path) as jar:
        return {entry: jar.read(entry) for entry in jar.namelist()}

def write_jar(path, items):
    with zipfile.ZipFile(path, "w", zipfile.ZIP_DEFLATED) as jar:
        for entry, data in items.items():
            jar.writestr(entry, data)

def read_headers(text):
    headers = []
    for line in text.replace("\r\n", "\n").split("\n"):
        if line.startswith(" ") and headers:
            headers[-1][1] += line[1:]
        elif ":" in line:
            key, value = line.split(":", 1)
            headers.append([key, value.strip()])
    return headers

# batik-css with what it needs, as the bundle org.apache.batik.css that org.eclipse.e4.ui.css.core requires
parts = [j for j in os.listdir(plugins) if j.startswith(("batik-", "xmlgraphics-commons-", "commons-io-", "commons-logging-", "xml-apis-ext-"))]
packages, entries = {}, {}
for name in parts:
    with zipfile.ZipFile(os.path.join(plugins, name)) as jar:
        for entry in jar.namelist():
            if entry.startswith("META-INF/") or entry.endswith("/") or entry in entries:
                continue
            entries[entry] = jar.read(entry)
            if entry.endswith(".class"):
                package = os.path.dirname(entry).replace("/", ".")
                packages[package] = "1.3.0" if package.startswith("org.w3c.css.sac") else "1.17.0"
    os.remove(os.path.join(plugins, name))
exports = ",".join(f'{p};version="{v}"' for p, v in sorted(packages.items()))
entries["META-INF/MANIFEST.MF"] = manifest_text([("Manifest-Version", "1.0"), ("Bundle-ManifestVersion", "2"),
    ("Bundle-SymbolicName", "org.apache.batik.css"), ("Bundle-Version", "1.17.0"), ("Export-Package", exports)]).encode()
write_jar(os.path.join(plugins, "org.apache.batik.css-1.17.0.jar"), entries)

# commons-jxpath imports optional packages as mandatory ones
for name in os.listdir(plugins):
    if not name.startswith("commons-jxpath-"):
        continue
    path = os.path.join(plugins, name)
    items = read_jar(path)
    headers = read_headers(items["META-INF/MANIFEST.MF"].decode())
    for header in headers:
        if header[0] == "Import-Package":
            imports, depth, current = [], 0, ""
            for char in header[1]:
                depth += char == '"' and (1 if depth == 0 else -1)
                if char == "," and depth == 0:
                    imports.append(current); current = ""
                else:
                    current += char
            imports.append(current)
            optional = ("javax.servlet", "org.apache.commons.beanutils", "org.jdom")
            header[1] = ",".join(i + ";resolution:=optional" if i.split(";")[0].startswith(optional) and "resolution" not in i else i for i in imports)
    items["META-INF/MANIFEST.MF"] = manifest_text(headers).encode()
    write_jar(path, items)

# lucene, as the bundles org.apache.lucene.core, org.apache.lucene.analysis-common and
# org.apache.lucene.analysis-smartcn that org.eclipse.help.base requires
for name in os.listdir(plugins):
    if not name.startswith("lucene-"):
        continue
    path = os.path.join(plugins, name)
    items = read_jar(path)
    part, version = name[len("lucene-"):-len(".jar")].rsplit("-", 1)
    packages = sorted({os.path.dirname(e).replace("/", ".") for e in items if e.endswith(".class") and "/" in e and not e.startswith("META-INF/")})
    headers = read_headers(items["META-INF/MANIFEST.MF"].decode()) + [["Bundle-ManifestVersion", "2"],
        ["Bundle-SymbolicName", "org.apache.lucene." + part], ["Bundle-Version", version],
        ["Export-Package", ",".join(f'{p};version="{version}"' for p in packages)]]
    if part != "core":
        headers.append(["Require-Bundle", "org.apache.lucene.core" + (",org.apache.lucene.analysis-common" if part == "analysis-smartcn" else "")])
    items["META-INF/MANIFEST.MF"] = manifest_text(headers).encode()
    write_jar(path, items)
PY

# Every jar with a symbolic name is installed; the framework itself starts them.
bundles=""
framework=""
for jar in "$plugins"/*.jar; do
  name=$(unzip -p "$jar" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p')
  case "$name" in
    "") continue ;;
    org.eclipse.osgi) framework="$jar"; continue ;;
    org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) start="@2:start" ;;
    org.eclipse.core.runtime) start="@start" ;;
    *) start="" ;;
  esac
  bundles="$bundles${bundles:+,}reference:file:$jar$start"
done
cat > "$run/configuration/config.ini" <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
eclipse.application=com.melsavel.ui.application
INI

# EclipseStarter's own main keeps the framework (and Java) running once the
# application has ended: run it and exit with the application's code.
cat > "$run/Launch.java" <<'JAVA'
public class Launch {
  public static void main(String[] args) throws Exception {
    Object code = org.eclipse.core.runtime.adaptor.EclipseStarter.run(args, null);
    System.exit(code instanceof Integer ? (Integer) code : 0);
  }
}
JAVA
exec java -Dosgi.compatibility.bootdelegation=false -cp "$framework" "$run/Launch.java" -configuration "$run/configuration" -data "$HOME/melsavel-workspace" -consoleLog "$@"
