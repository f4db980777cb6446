#!/usr/bin/env bash
# Finds the largest set of files under src/main/java that compiles on its own and writes the rest
# as <exclude> lines into pom.xml.
set -u
cd "$(dirname "$0")/.."
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null 2>&1
find src/main/java -name '*.java' | sort > target/fp-set.txt
rm -rf target/fp-classes; mkdir -p target/fp-classes
for i in $(seq 1 60); do
  javac -J-Xmx4g -Xmaxerrs 100000 -nowarn -encoding UTF-8 -proc:none -implicit:none -sourcepath '' \
    -d target/fp-classes -cp "$(cat target/cp.txt)" @target/fp-set.txt > target/fp-out.txt 2>&1
  grep ': error:' target/fp-out.txt | cut -d: -f1 | sort -u > target/fp-bad.txt
  n=$(wc -l < target/fp-bad.txt)
  echo "round $i: $(wc -l < target/fp-set.txt) files, $n with errors" >&2
  [ "$n" = 0 ] && break
  comm -23 target/fp-set.txt target/fp-bad.txt > target/fp-next.txt
  mv target/fp-next.txt target/fp-set.txt
done
find src/main/java -name '*.java' | sort | comm -23 - target/fp-set.txt | sed 's#^src/main/java/##' > target/fp-excluded.txt
python3 - <<'PY'
import re
ex=[l.strip() for l in open('target/fp-excluded.txt') if l.strip()]
p=open('pom.xml').read()
body=''.join('                        <exclude>%s</exclude>\n' % e for e in ex)
p=re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1)+body+'                    </excludes>', p, flags=re.S)
open('pom.xml','w').write(p)
print(len(ex), 'excluded')
PY
