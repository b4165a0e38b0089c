#!/usr/bin/env python3
"""Developer tool: replaces the compiler excludes in pom.xml by the list that build/fixpoint.sh prints (stdin)."""
import re, sys
lines = [l.rstrip() for l in sys.stdin if l.strip().startswith("<exclude>")]
pom = open("pom.xml").read()
start = pom.index("<!-- first-commit files that do not compile yet")
start = pom.index("\n", start) + 1
end = pom.index("</excludes>", start)
keep = "                        <exclude>**/*.?.java</exclude>\n                        <exclude>**/*.??.java</exclude>\n"
body = keep + "".join(l + "\n" for l in lines) + "                    "
open("pom.xml", "w").write(pom[:start] + body + pom[end:])
print(f"{len(lines)} excludes written")
