#!/usr/bin/env python3
"""Stand-in for the work-order server (the real one is not rebuilt here).

Answers the app's requests from a JSON data file, in the app's format
{"code":200,"message":..,"data":{"rows":[..]}}: stock of the signed-in engineer, tickets of a
category (as field lists), split tickets, a ticket's form fields and spare parts, categories with
counts computed from the tickets, apps and companies. Lists are paged by page/page_size; a wrong
pass_phrase gets code 403 and a message.

Usage: python3 stubs/server.py DATA.json [PORT]   (PORT defaults to 8765)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


def ticket_rows(data, tickets):
    """A ticket's fields, then splitTicketStatus when it is split, then its id as the last field."""
    rows = []
    for t in tickets:
        fields = list(t['fields'])
        has_parent = bool(t.get('parent'))
        has_children = any(c.get('parent') == t['id'] for c in data['tickets'])
        status = ('p' if has_children else '') + ('s' if has_parent else '')
        if status:
            fields.append({'title': 'splitTicketStatus', 'value': status})
        fields.append({'title': 'ticketId', 'value': t['id']})
        rows.append(fields)
    return rows


def stock(data, q):
    return [s for s in data['stock'] if s['vendor_id'] == q.get('vendor_id') and s['support_id'] == q.get('support_id')]


def tickets(data, q):
    return ticket_rows(data, [t for t in data['tickets'] if t['rid'] == q.get('rid')])


def split(data, q):
    ticket = next((t for t in data['tickets'] if t['id'] == q.get('ticket_id')), None)
    if ticket is None:
        return []
    root = ticket
    if q.get('splitTicketStatus') == 's' and ticket.get('parent'):
        root = next(t for t in data['tickets'] if t['id'] == ticket['parent'])
    return ticket_rows(data, [root] + [t for t in data['tickets'] if t.get('parent') == root['id']])


def fields(data, q):
    return [f for f in data['formfields'] if f['ticket_id'] == q.get('ticket_id')]


def spareparts(data, q):
    rows = [p for p in data['spareparts'] if p['ticket_id'] == q.get('ticket_id')
            and p['column_id'] == q.get('column_id') and q.get('keyword', '') in p['bjname']]
    if q.get('sort'):
        rows.sort(key=lambda p: str(p.get(q['sort'], '')))
    return rows


def categories(data, q):
    return [dict(c, count=str(sum(1 for t in data['tickets'] if t['rid'] == c['rId']))) for c in data['categories']]


ROUTES = {
    '/api/gerenku': stock,
    '/api/tickets': tickets,
    '/api/split': split,
    '/api/fields': fields,
    '/api/spareparts': spareparts,
    '/api/categories': categories,
    '/api/apps': lambda data, q: data['apps'],
    '/api/companies': lambda data, q: data['companies'],
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        route = ROUTES.get(url.path)
        if route is None:
            body = {'code': 404, 'message': '没有这个接口', 'data': {'rows': []}}
        elif q.get('pass_phrase') != self.server.data['pass_phrase']:
            body = {'code': 403, 'message': '口令错误', 'data': {'rows': []}}
        else:
            rows = route(self.server.data, q)
            if 'page' in q:
                size = int(q.get('page_size', '20'))
                start = (int(q['page']) - 1) * size
                rows = rows[start:start + size]
            body = {'code': 200, 'message': '成功', 'data': {'rows': rows}}
        out = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, fmt, *args):
        sys.stderr.write('stub server: ' + fmt % args + '\n')


if __name__ == '__main__':
    with open(sys.argv[1], encoding='utf-8') as f:
        server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[2]) if len(sys.argv) > 2 else 8765), Handler)
        server.data = json.load(f)
    print('stub server on port %d' % server.server_address[1], flush=True)
    server.serve_forever()
